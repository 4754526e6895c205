/*
 * Prepares every Robolectric run before the app's own start-up by clearing process-wide singletons
 * and static hooks, then creating each content provider declared in the manifest. AndroidX
 * internals are reached by reflection on their private fields. Any reflective or class-loading
 * failure is rethrown as IllegalStateException, so the application is not created at all rather
 * than created half-reset. The order in onCreate puts Koin and the statics first, then the
 * providers, then super.onCreate.
 */
package ixvelio.app.remove;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import java.lang.reflect.Field;
import java.util.Map;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;

/**
 * Robolectric uses "Test" + the manifest's application class when it is on the test class path, so this
 * replaces IxveLioApplication in every test: it creates the manifest's content providers (Robolectric does
 * not), resets the process-wide state that survives between tests, then runs the app's own onCreate.
 */
public class TestIxveLioApplication extends IxveLioApplication {
    @Override
    public void onCreate() {
        // Clears the Koin context that an earlier test left behind in the same process.
        DefaultContextExtKt.stopKoin();
        resetStatics();
        // The providers exist before super.onCreate runs, so start-up code can already reach them.
        installContentProviders();
        super.onCreate();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void installContentProviders() {
        try {
            // GET_PROVIDERS fills info.providers from the manifest, and GET_META_DATA loads each
            // provider's meta-data, such as the paths resource that FileProvider reads.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            // A package that declares no providers leaves the array null rather than empty.
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                // Passing the ProviderInfo gives each provider its authority and meta-data, which
                // it would receive through attachInfo.
                Robolectric.buildContentProvider((Class) type).create(provider);
            }
        } catch (Exception e) {
            // A provider class missing from the class path ends up here and stops application
            // creation.
            throw new IllegalStateException("installing content providers", e);
        }
    }

    private static void resetStatics() {
        // Clears the static test hooks: remote-config values, the event log and any ad put in by
        // an earlier test for the ad loaders to hand out.
        remoteconfig.ConfigValues.reset();
        analytics.EventLog.clear();
        AppOpenAd.putTestAd(null);
        InterstitialAd.putTestAd(null);
        NativeAd.putTestAd(null);
        try {
            // FileProvider caches one path strategy per authority in the static sCache. Clearing
            // it drops strategies that were built from an earlier test's context.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();

            // Nulling the singleton makes androidx.startup build a fresh AppInitializer for this
            // application.
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);

            // ProcessLifecycleOwner is a process-wide singleton that counts started and resumed
            // activities. Activities from earlier tests can leave the counters above zero, so they
            // go back to 0 with pauseSent and stopSent true, the state with no activity in the
            // foreground.
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("resetting statics", e);
        }
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at fields declared by the exact runtime class, not inherited
        // ones.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}

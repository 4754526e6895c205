/*
 * Process-wide startup that runs inside Application.onCreate, on the main thread, before any
 * activity is created. It first stores itself in a static field, initializes Firebase and tags
 * analytics with an ENV property. It then sets up the mobile ads SDK at most once and registers
 * AdsService for activity and process lifecycle events. Next it configures Remote Config with a
 * zero fetch interval and with defaults read from a bundled XML resource, and last it starts Koin
 * with five modules. Later code can therefore rely on Firebase, AdsService.application and the
 * Koin context being ready.
 */
package ixvelio.app.remove;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.RemoteException;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoadListener;
import ads.AdsConfig;
import ads.AdsInitializer;
import ads.ConfigKey;
import ads.ConfigStore;
import ads.InitCallback;
import ads.MobileAdsManager;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.firebase.FirebaseApp;
import intrinsics.Checks;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;
import modules.AnalyticsModule;
import modules.ImageModule;
import modules.NetworkModule;
import modules.StorageModule;
import modules.ViewModelModule;
import remoteconfig.ConfigSettingsWriter;
import remoteconfig.ConfigContainer;
import remoteconfig.ConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import results.NullResultContinuation;
import ixvelio.app.remove.repository.AdsService;
import logging.AdLog;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class IxveLioApplication extends Application {
    /**
     * Set at the start of onCreate and not cleared in this class; it is null before the
     * Application is created.
     */
    public static IxveLioApplication instance;

    @Override
    public void onCreate() {
        String env;
        super.onCreate();
        instance = this;
        Firebase firebase = Firebase.INSTANCE;
        // FirebaseApp must be initialized before the analytics and Remote Config accessors below
        // are used.
        FirebaseApp.initializeApp(this);
        String production = null;
        // With the literal "PROD", ENV is always PRODUCTION. Any value other than STAG or PROD
        // would leave env null and set no property.
        if (Checks.matches("PROD", "STAG")) {
            env = "STAGING";
        } else {
            if (Checks.matches("PROD", "PROD")) {
                production = "PRODUCTION";
            }
            env = production;
        }
        if (env != null) {
            AnalyticsKt.getAnalytics(firebase).logger.setProperty(null, "ENV", env, false);
        }
        AdsService adsService = AdsService.INSTANCE;
        Objects.requireNonNull(adsService);
        AdsService.application = this;
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        // The lock and the initializing and initialized flags make this block run at most once per
        // manager. A second entry finds a flag set and skips the whole block.
        synchronized (mobileAdsManager.lock) {
            if (!(mobileAdsManager.initializing || mobileAdsManager.initialized)) {
                // The flag is set before any setup call, so a RemoteException thrown below still
                // leaves initializing true, and the block is not entered again.
                mobileAdsManager.initializing = true;
                try {
                    // AdsInitializer is created here as a static single instance, and it is reused
                    // if it already exists.
                    if (AdsInitializer.instance == null) {
                        AdsInitializer.instance = new AdsInitializer();
                    }
                    AdsInitializer.instance.start(this, null);
                    mobileAdsManager.attachContext(this);
                    mobileAdsManager.adService.setAdLoadListener(new AdLoadListener());
                    mobileAdsManager.adService.initialize();
                    mobileAdsManager.adService.attachRuntime(null, new ObjectWrapper<>(null));
                    Objects.requireNonNull(mobileAdsManager.config);
                    Objects.requireNonNull(mobileAdsManager.config);
                    AdsConfig.init(this);
                    ConfigKey<Boolean> adsEnabledKey = AdsConfig.adsEnabledKey;
                    // The warning and InitCallback are installed only when the adsEnabledKey value
                    // is false and the version string does not end in 0. In every other case
                    // initListener is left as it was.
                    if (!ConfigStore.INSTANCE.values.get(adsEnabledKey).booleanValue() && !mobileAdsManager.getVersion().endsWith("0")) {
                        AdLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAdsManager.initListener = new InitCallback(mobileAdsManager);
                    }
                } catch (RemoteException unused) {
                }
            }
        }
        // AdsService receives activity callbacks from this Application and process-wide start and
        // stop events from ProcessLifecycleOwner, so it must implement both listener types.
        registerActivityLifecycleCallbacks(adsService);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(adsService);
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        // A minimum fetch interval of 0 puts no waiting time between Remote Config fetches.
        builder.minimumFetchInterval = 0L;
        ConfigSettings configSettings = new ConfigSettings(builder, null);
        // The settings are written on Remote Config's executor, and the task is not awaited, so
        // the steps below continue at once.
        Tasks.call(remoteConfig.executor, new ConfigSettingsWriter(remoteConfig, configSettings));
        Context context = remoteConfig.context;
        HashMap defaults = new HashMap();
        // Read the bundled remote config defaults: <entry><key/><value/></entry> pairs.
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                // Example: <entry><key>a</key><value>b</value></entry> stores a with value b when
                // the closing entry tag is reached. An entry missing either child adds nothing,
                // and key and value are reset so they never carry into the next entry.
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tag on every end tag means text between elements, such as
                        // indentation, is never taken as a key or value.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        // c starts at a value that matches neither case. The hash test is a quick
                        // pre-check and the equals call decides, so only a tag named exactly key
                        // sets c to 0 and only one named exactly value sets it to 1.
                        char c = 65535;
                        int hashCode = tag.hashCode();
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tag.equals("value")) {
                                c = 1;
                            }
                        } else if (tag.equals("key")) {
                            c = 0;
                        }
                        if (c == 0) {
                            key = xml.getText();
                        } else if (c == 1) {
                            value = xml.getText();
                        }
                    }
                    eventType = xml.next();
                }
                // The parser is closed only on a normal end. A parse or IO error jumps to the
                // catch, and the entries read so far stay in defaults.
                xml.close();
            }
        } catch (XmlPullParserException | IOException unused2) {
        }
        try {
            // The defaults are packed into a ConfigContainer stamped with ConfigContainer.epoch,
            // with empty experiment and personalization data. The container is then put into the
            // defaults cache, and the resulting task is not awaited.
            Date fetchTime = ConfigContainer.epoch;
            JSONArray abtExperiments = new JSONArray();
            JSONObject personalization = new JSONObject();
            // Every value copied in here is a string taken from the XML text.
            JSONObject configs = new JSONObject(defaults);
            ConfigContainer configContainer = new ConfigContainer(configs, fetchTime, abtExperiments, personalization);
            remoteConfig.defaultsCache.put(configContainer).onSuccessTask(NullResultContinuation.INSTANCE);
        } catch (JSONException unused3) {
            // On a JSONException no defaults are stored, and an already completed null task is
            // made and dropped.
            Tasks.forResult(null);
        }
        final class KoinStarter extends Lambda implements Function1 {
            public KoinStarter() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                KoinApplication koinApplication = (KoinApplication) obj;
                Checks.checkParameter(koinApplication, "$this$startKoin");
                IxveLioApplication ixveLioApplication = IxveLioApplication.this;
                Checks.checkParameter(ixveLioApplication, "androidContext");
                KoinExtKt.androidContext(koinApplication, ixveLioApplication);
                // androidContext is set before the modules are loaded, so their definitions can
                // use the Application as their Context. The modules are passed in this list order.
                List moduleList = CollectionsKt.listOf(new Module[]{NetworkModule.INSTANCE, StorageModule.INSTANCE, ImageModule.INSTANCE, AnalyticsModule.INSTANCE, ViewModelModule.INSTANCE});
                koinApplication.modules(moduleList);
                return Unit.INSTANCE;
            }
        }
        Function1<KoinApplication, Unit> koinStarter = new KoinStarter();
        // Only one start per process is allowed; a second throws KoinAppAlreadyStartedException.
        // The global context is set before the block runs, so definitions register into it.
        DefaultContextExtKt.startKoin(koinStarter);
    }
}

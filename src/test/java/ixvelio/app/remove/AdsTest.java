/*
 * Exercises the static ad state in AdsService through real activity lifecycles under Robolectric.
 * Each test switches remote-config keys on with ConfigValues.put, queues test ads with each ad
 * class's putTestAd, builds and drives activities, then reads AdsService's static fields. Those
 * fields outlive a test, so resetAds runs both before and after each one, and tearDown stops Koin
 * so the next test's application start finds none running. The tests cover which activity is
 * tracked as current, how the config switches gate ad loading, the app-open ad on first launch and
 * on return with its age check, and interstitial order around the save sheet.
 */
package ixvelio.app.remove;

import static ixvelio.app.remove.EditorHarness.dialog;
import static ixvelio.app.remove.EditorHarness.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ViewModelKt;
import androidx.test.core.app.ApplicationProvider;
import app.editor.coroutines.EditPhotoViewModel;
import app.editor.coroutines.SaveImageCoroutine;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import io.reactivex.subjects.BehaviorSubject;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import java.time.Duration;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import remoteconfig.ConfigValues;
import savedialog.SaveFinishDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The application context, used for shared preferences and for opening the editor through
     * EditorHarness.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();

    /** AdsService keeps its state in statics that outlive a test. */
    @Before
    @After
    public void resetAds() {
        // Every field goes back to its empty default, so an ad loaded or a flag set in one test
        // cannot decide what the next test sees.
        AdsService.currentActivity = null;
        AdsService.appOpenAd = null;
        AdsService.interstitialAd = null;
        AdsService.nativeAd = null;
        AdsService.nativeAdCallback = null;
        AdsService.isFullScreenAdShowing = false;
        AdsService.isAppOpenAdLoading = false;
        // A new subject replaces the old one, so any emissions and subscribers from an earlier
        // test are dropped; new subscribers first see false.
        AdsService.appOpenLoaded = BehaviorSubject.createDefault(false);
    }

    @After
    public void tearDown() {
        // Koin is started again by the application of the next test.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Sets each named key to the string "true"; keys not named keep their defaults, for example
     * ENABLE_APP_OPEN_ADS stays "false".
     */
    private static void on(String... keys) {
        for (String k : keys) {
            ConfigValues.put(k, "true");
        }
    }

    @Test
    public void sdkStartedCurrentActivitySkipsSplashAndAppOpenSwitchGatesAllLoads() {
        // Ad SDK start-up must already have run during application start, before any activity
        // exists.
        assertTrue(ads.MobileAdsManager.getInstance().initialized);
        on("ENABLE_NATIVE_ADS", "ENABLE_INTERSTITIAL_ADS");
        // Ads are queued so that any load request would succeed; the later null checks therefore
        // show that no load was requested.
        InterstitialAd.putTestAd(new InterstitialAd());
        NativeAd.putTestAd(new NativeAd("h", "b", "c"));
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash screen is never recorded as the current activity.
        assertNull(AdsService.currentActivity);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertSame(home.get(), AdsService.currentActivity);
        // Destroying the splash after Home has started leaves the current activity unchanged,
        // because the splash was never the current one.
        splash.pause().stop().destroy();
        assertSame(home.get(), AdsService.currentActivity);
        // ENABLE_APP_OPEN_ADS off (default): Home loads none of the three ads
        assertNull(AdsService.nativeAd);
        assertNull(AdsService.interstitialAd);
        // With no native ad bound, the native ad view stays GONE.
        assertEquals(View.GONE, home.get().getBinding().nativeAdView.getVisibility());
        home.pause().stop().destroy();
        // Destroying the current activity clears the reference, so no destroyed activity stays
        // held in the static field.
        assertNull(AdsService.currentActivity);
    }

    @Test
    public void homeStartLoadsAllAdsBindsNativeAndShowsAppOpenOnFirstLaunch() {
        // All three ad types are on, plus the switch that shows the app-open ad at start-up when
        // it is the first launch; first_launch is not set in preferences here.
        on("ENABLE_APP_OPEN_ADS", "ENABLE_NATIVE_ADS", "ENABLE_INTERSTITIAL_ADS",
                "SHOW_APP_OPEN_ADS_STARTUP_FIRST_LAUNCH");
        InterstitialAd inter = new InterstitialAd();
        InterstitialAd.putTestAd(inter);
        NativeAd nat = new NativeAd("Best deal", "body", "Install");
        NativeAd.putTestAd(nat);
        AppOpenAd open = new AppOpenAd();
        AppOpenAd.putTestAd(open);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The app-open ad was shown on Home during setup itself, with no return to the foreground
        // needed.
        assertSame(home, open.getShownActivity());
        assertSame(inter, AdsService.interstitialAd);
        assertSame(nat, AdsService.nativeAd);
        NativeAdView view = home.getBinding().nativeAdView;
        // The native ad is bound into Home's view, and its headline text comes from the queued ad.
        assertTrue(view.isShown());
        assertEquals("Best deal", view.headline.getText().toString());
    }

    /**
     * pause and stop send the app to the background, the one-second idle runs work posted
     * meanwhile, and restart plus resume count as a return to the foreground.
     */
    private static void backAndForth(ActivityController<HomeActivity> home) {
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart().resume();
    }

    @Test
    public void appResumeShowsLoadedAppOpenAdButReloadsOneOlderThanFourHours() {
        // Marking the first launch as done removes the start-up path, so only
        // SHOW_APP_OPEN_ADS_ON_RESUME can show the ad.
        ctx.getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).commit();
        on("ENABLE_APP_OPEN_ADS", "SHOW_APP_OPEN_ADS_ON_RESUME");
        AppOpenAd first = new AppOpenAd();
        AppOpenAd.putTestAd(first);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // loaded after Home's start, shown at the next return to the foreground
        assertSame(first, AdsService.appOpenAd);
        // Loading alone shows nothing; the ad waits for the next foreground return.
        assertNull(first.getShownActivity());
        backAndForth(home);
        assertSame(home.get(), first.getShownActivity());
        // The next ad is queued before dismissing, because dismissing triggers a new load that
        // takes it at once.
        AppOpenAd next = new AppOpenAd();
        AppOpenAd.putTestAd(next);
        first.dismiss();
        assertSame(next, AdsService.appOpenAd);

        // Moves the last load time back by 5 * 3,600,000 ms, which is five hours and so older than
        // four hours.
        AdsService.lastAppOpenLoadTime -= 5 * 3600_000L;
        backAndForth(home);
        assertNull(next.getShownActivity());
        assertTrue(AdsService.lastAppOpenLoadTime > System.currentTimeMillis() - 60_000);
        // After the new load, the following return shows the ad.
        backAndForth(home);
        assertSame(home.get(), next.getShownActivity());
    }

    @Test
    public void saveDoneShowsLoadedInterstitialBeforeSheetElseSheetAtOnce() throws Exception {
        // Native ads are on so that the save sheet can fill its mini native view.
        on("ENABLE_INTERSTITIAL_ADS", "ENABLE_NATIVE_ADS");
        NativeAd.putTestAd(new NativeAd("Mini", "b", "c"));
        EditPhotoActivity editor = EditorHarness.openEditor(ctx).get();
        // The interstitial is queued only after the editor is open, so the first save finds none
        // loaded and that save is what requests it.
        InterstitialAd inter = new InterstitialAd();
        InterstitialAd.putTestAd(inter);

        save(editor);
        waitFor(() -> dialog(editor, SaveFinishDialog.class) != null);
        // No interstitial was ready, so the sheet opened directly without one.
        assertNull(inter.getShownActivity());
        assertSame(inter, AdsService.interstitialAd); // requested for the next save
        NativeAdView mini = dialog(editor, SaveFinishDialog.class).getBinding().miniNativeAd;
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Mini", mini.headline.getText().toString());

        // This time an interstitial is loaded, so it is shown first and the sheet waits until it
        // is closed.
        save(editor);
        waitFor(() -> inter.getShownActivity() == editor);
        assertNull(dialog(editor, SaveFinishDialog.class));
        // Closing the ad opens the sheet and empties the interstitial field.
        inter.dismiss();
        assertNotNull(dialog(editor, SaveFinishDialog.class));
        assertNull(AdsService.interstitialAd);
    }

    /** What the Save button launches (it needs an erase first); SaveImageCoroutine emits SaveDone. */
    private static void save(EditPhotoActivity editor) {
        // Runs the save job on the view model's scope on the IO dispatcher, without going through
        // the button and its enabled state; waitFor then idles the main looper until the result
        // arrives.
        EditPhotoViewModel vm = editor.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> new SaveImageCoroutine(vm).run(cont));
    }
}

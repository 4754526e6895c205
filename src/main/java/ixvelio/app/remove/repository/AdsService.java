package ixvelio.app.remove.repository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.AdRequestEmpty;
import ads.NativeAdListener;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import c4.e_2;
import c4.q_2;

import callbacks.AdEventListener;

import io.reactivex.subjects.BehaviorSubject;

import g5.dp;
import g5.eo;
import g5.hn;
import g5.ho;
import g5.hp;
import g5.ir;
import g5.jr;
import g5.ko;
import g5.l40;
import g5.mo;
import g5.pn;
import g5.qn;
import g5.su;
import g5.u10;
import g5.ur;
import g5.wn;
import g5.wq;
import g5.xq;
import g5.zi;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Date;

import wire.i1_2;

import wire.WireCodec;

import kotlin.jvm.functions.Function1;

import p4.b_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import com.google.firebase.ktx.Firebase;

/**
 * The lint suppression covers currentActivity, an Activity held in a static field that outlives
 * any single screen.
 */
@SuppressLint("StaticFieldLeak")
public final class AdsService
        implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static final AdsService INSTANCE = new AdsService();

    /**
     * Set on start and resume and cleared on destroy, but never for the splash screen, so an
     * app-open ad is never shown over it.
     */
    public static Activity currentActivity;
    public static Application application;

    public static c4.d_2 nativeAdLoader;
    public static Function1<? super b_2, kotlin.Unit> nativeAdCallback;
    public static b_2 nativeAd;
    public static e4.a_2 appOpenAd;
    public static boolean isAppOpenAdLoading;
    /**
     * Milliseconds since the epoch of the last successful app-open load, written by
     * AppOpenLoadCallback and checked against the four-hour expiry.
     */
    public static long lastAppOpenLoadTime;
    public static boolean isFullScreenAdShowing;
    public static l4.a_2 interstitialAd;

    /**
     * Observable load results: false when loading is disabled or fails, true when an ad arrives.
     */
    public static BehaviorSubject<Boolean> appOpenLoaded = BehaviorSubject.createDefault(false);
    public static BehaviorSubject<Boolean> interstitialLoaded = BehaviorSubject.createDefault(false);

    private AdsService() {
    }

    public final boolean isSplashActivity(Activity activity) {
        return kotlin.jvm.internal.Intrinsics.areEqual(activity.getClass().getName(), SplashScreenActivity.class.getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Destroying the splash screen, or a screen that is no longer the current one, leaves
        // currentActivity alone.
        if (isSplashActivity(activity) || activity != currentActivity) {
            return;
        }
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        if (isSplashActivity(activity)) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        if (isSplashActivity(activity)) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    // Shows the app-open ad if remote config enables it for the current launch state.
    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        if (isSplashActivity(activity)) {
            return;
        }
        Context context = IxveLioApplication.instance;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // first_launch defaults to true, so a fresh install reads the first-launch flag.
        boolean isFirstLaunch = context.getSharedPreferences("snap_edit", 0)
                .getBoolean("first_launch", true);

        boolean showOnResume = false;
        if (isFirstLaunch) {
            showOnResume = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_ON_RESUME_FIRST_LAUNCH");
        } else {
            showOnResume = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_ON_RESUME");
        }

        if (showOnResume) {
            // The null function and the 1 are ignored by the callee.
            showAppOpenAdIfAvailable$default(this, null, 1);
        }

    }

    public final boolean isAppOpenAdEnabled() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        FirebaseRemoteConfig remoteConfigInstance = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        // Both the remote flag and a connection are required, so offline always reports disabled.
        return remoteConfigInstance.getBoolean("ENABLE_APP_OPEN_ADS") && WireCodec.isNetworkAvailable(application);
    }

    public final boolean isInterstitialAdEnabled() {
        return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("ENABLE_INTERSTITIAL_ADS") && WireCodec.isNetworkAvailable(application);
    }

    public final boolean isNativeAdEnabled() {
        return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("ENABLE_NATIVE_ADS") && WireCodec.isNetworkAvailable(application);
    }

    /**
     * When disabled, false is published so observers stop waiting. Otherwise the result arrives
     * later in AppOpenLoadCallback.
     */
    public final void loadAppOpenAd() {
        if (!isAppOpenAdEnabled()) {
            appOpenLoaded.onNext(Boolean.FALSE);
            return;
        }
        wq testDeviceConfig = new wq();
        testDeviceConfig.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        xq request = new xq(testDeviceConfig);
        Application context = application;
        if (context == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
        String string = context.getString(R.string.admob_app_open);
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback();
        y4.m.i(string, "adUnitId cannot be null.");
        u10 internalWrapper = new u10();
        final pn requestFactory = pn.a;
        try {
            qn adsSettings = qn.r();
            ko adLoaderFactory = mo.f.b;
            hp loaderBuilder = (hp) new eo(adLoaderFactory, context, adsSettings, string, internalWrapper).d(context, false);
            wn appOpenAdOptions = new wn(1);
            // With no loader, no request is sent and no callback fires, so appOpenLoaded keeps its
            // previous value.
            if (loaderBuilder != null) {
                loaderBuilder.V2(appOpenAdOptions);
                loaderBuilder.w3(new zi(
                        appOpenLoadCallback, string));
                loaderBuilder.X1(requestFactory.a(context, request));
            }
        } catch (RemoteException e) {
            i1_2.h("#007 Could not call remote method.", e);
        }
    }

    public final void loadInterstitialAd() {
        if (!isInterstitialAdEnabled()) {
            interstitialLoaded.onNext(Boolean.FALSE);
            return;
        }
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        Application context = application;
        if (context == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
        String string = context.getString(R.string.admob_interstitial);

        // The result arrives in InterstitialLoadCallback.
        l4.a_2.a(context, string, adRequest, new InterstitialLoadCallback());
    }

    public final void loadNativeAd(Function1<? super b_2, kotlin.Unit> nativeAdCallback) {
        // When disabled, the caller gets null at once and nothing is loaded.
        if (!isNativeAdEnabled()) {
            if (nativeAdCallback != null) {
                nativeAdCallback.invoke(null);
            }
            return;
        }

        // The loader is built once and reused for every later call, so these options apply only to
        // the first build.
        if (nativeAdLoader == null) {
            q_2.a_2 options = new q_2.a_2();
            options.a = true;
            q_2 adOptions = new q_2(options);
            Application context = application;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            String string = context.getString(R.string.admob_native_app);
            ko adLoaderFactory = mo.f.b;
            u10 adLoadListener = new u10();
            dp adDelegate = (dp) new ho(adLoaderFactory, context, string, adLoadListener).d(context, false);

            AdEventListener eventListener = AdEventListener.INSTANCE;
            // Each setup step that throws is skipped, and the loader is still built without it.
            try {
                adDelegate.J0(new l40(eventListener));
            } catch (RemoteException e) {
                d3.d_2 errorReporter = i1_2.a;
            }

            NativeAdListener callbackWrapper = new NativeAdListener();
            try {
                adDelegate.K0(new hn(callbackWrapper));
            } catch (RemoteException e) {
                d3.d_2 errorReporter = i1_2.a;
            }

            try {
                adDelegate.a3(new su(4, false, -1, false, 1, new ur(adOptions), false, 0));
            } catch (RemoteException e) {
                d3.d_2 errorReporter = i1_2.a;
            }

            c4.d_2 adLoader;
            // If building fails, a fallback loader is used, so nativeAdLoader is set after this
            // block either way.
            try {
                adLoader = new c4.d_2(context, adDelegate.b(), pn.a);
            } catch (RemoteException e) {
                d3.d_2 errorReporter = i1_2.a;
                jr fallbackImpl = new jr();
                adLoader = new c4.d_2(context, new ir(fallbackImpl), pn.a);
            }
            nativeAdLoader = adLoader;
        }
        // Each call replaces the stored callback, and an earlier caller's callback is no longer
        // held here.
        AdsService.nativeAdCallback = nativeAdCallback;

        c4.d_2 adLoader = nativeAdLoader;
        if (adLoader != null) {
            wq testDeviceConfig = new wq();
            testDeviceConfig.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            xq request = new xq(testDeviceConfig);
            try {
                adLoader.c.o0(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                d3.d_2 errorReporter = i1_2.a;
            }
        }
    }

    /**
     * Shows the ad only when it is enabled, no full-screen ad is showing, none is loading, an ad
     * is cached and an activity is current. function0 and i are unused.
     */
    public static void showAppOpenAdIfAvailable$default(AdsService adsService, kotlin.jvm.functions.Function0 function0, int i) {
        if (!adsService.isAppOpenAdEnabled()) return;
        if (isFullScreenAdShowing || isAppOpenAdLoading) return;
        e4.a_2 appOpenAdVar = appOpenAd;
        if (appOpenAdVar != null) {
            Activity activity = currentActivity;
            if (activity != null) {
                // An ad loaded more than four hours ago is reloaded instead of shown.
                boolean timeout = new Date().getTime() - lastAppOpenLoadTime > 4 * 3600000L;
                // 4 × 3,600,000 ms = 14,400,000 ms. An ad loaded five hours ago (18,000,000 ms) is
                // reloaded.
                if (timeout) {
                    adsService.loadAppOpenAd();
                } else {
                    appOpenAdVar.a(new AdRequestEmpty(null));
                    appOpenAdVar.b(activity);
                }
            }
        }
    }
}

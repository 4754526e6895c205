/*
 * Central ad controller that keeps all of its state in static fields. As an activity lifecycle
 * callback, it records the last started or resumed non-splash activity. As a lifecycle observer,
 * its onResume may show a cached app-open ad over that activity. Each loader first checks a
 * remote-config flag plus network availability, then requests an app-open, interstitial or native
 * ad. AppOpenLoadCallback and InterstitialLoadCallback write the results back into the static
 * fields and emit on appOpenLoaded or interstitialLoaded. application must be assigned before any
 * loader runs, since it supplies the ad unit ids and the context for the network check.
 */
package ixvelio.app.remove.repository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.AppOpenAdCallback;
import ads.NativeAdListener;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;

import callbacks.AdEventListener;

import io.reactivex.subjects.BehaviorSubject;

import ads.AdLoaderBuilderDelegate;
import ads.AppOpenAdLoaderTask;
import ads.NativeAdListenerWrapper;
import ads.NativeAdLoaderTask;
import ads.AppOpenAdLoader;
import ads.NativeAdLoader;
import ads.NativeAdListeners;
import ads.AdClientFactory;
import ads.AdListenerWrapper;
import ads.AdClients;
import ads.AdRequestParcelFactory;
import ads.AppOpenAdSize;
import ads.NativeAdOptionsParcel;
import ads.MediationAdapterCreator;
import ads.VideoOptionsParcel;
import ads.AppOpenAdOptions;
import ads.AdRequestFields;
import ads.AdRequestParcel;
import ads.AppOpenAdLoadCallbackWrapper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Date;

import logging.AdLog;

import wire.WireCodec;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import com.google.firebase.ktx.Firebase;

/**
 * Lint's static-field-leak warning is suppressed because currentActivity and application hold
 * Activity and Application references in static fields.
 */
@SuppressLint("StaticFieldLeak")
public final class AdsService
        implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Single shared instance, since the constructor is private; every field is static, so all ad
     * state is process-wide.
     */
    public static final AdsService INSTANCE = new AdsService();

    /**
     * Host for app-open ads. It is set when any non-splash activity starts or resumes, and cleared
     * only when that same activity is destroyed, so it can be null between screens.
     */
    public static Activity currentActivity;
    /**
     * Supplies the ad unit id strings and the context for the network check; the load methods
     * throw through Intrinsics when it is still null at that point.
     */
    public static Application application;

    /**
     * Built once by the first enabled loadNativeAd call and reused afterwards, so its listeners
     * and options stay as they were at that first build.
     */
    public static AdLoader nativeAdLoader;
    /**
     * Replaced by every enabled loadNativeAd call before that call sends its request.
     */
    public static Function1<? super NativeAd, kotlin.Unit> nativeAdCallback;
    public static NativeAd nativeAd;
    public static AppOpenAd appOpenAd;
    /**
     * While true, showAppOpenAdIfAvailable returns without showing or reloading anything.
     */
    public static boolean isAppOpenAdLoading;
    /**
     * Wall-clock milliseconds of the last successful app-open load, written by AppOpenLoadCallback
     * and compared against the four-hour limit before showing.
     */
    public static long lastAppOpenLoadTime;
    /**
     * While true, no app-open ad is shown, so one never starts on top of another full-screen ad.
     */
    public static boolean isFullScreenAdShowing;
    /**
     * Set by InterstitialLoadCallback on success; a failed load leaves the previous value in
     * place.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Both subjects start at false and replay their latest value to new subscribers. A disabled
     * check or a failed load callback emits false, and a successful load callback emits true.
     */
    public static BehaviorSubject<Boolean> appOpenLoaded = BehaviorSubject.createDefault(false);
    public static BehaviorSubject<Boolean> interstitialLoaded = BehaviorSubject.createDefault(false);

    private AdsService() {
    }

    /**
     * Compares exact class names, so only SplashScreenActivity itself matches, not a subclass of
     * it.
     */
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
        // The splash screen never becomes currentActivity, which keeps onResume and
        // showAppOpenAdIfAvailable from showing an app-open ad over it.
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
        // Set on start as well as on resume, so a screen is already current once it becomes
        // visible, before it reaches the resumed state.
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
        // There is no host activity yet, or the last one was destroyed, so there is nothing to
        // show the ad over.
        if (activity == null) {
            return;
        }
        if (isSplashActivity(activity)) {
            return;
        }
        // IxveLioApplication.instance must already be initialized; the Intrinsics call throws when
        // it is null, so the following throw null is never reached.
        Context context = IxveLioApplication.instance;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // first_launch defaults to true, so until false is stored under it in snap_edit, the
        // FIRST_LAUNCH remote key decides instead of the regular one.
        boolean isFirstLaunch = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getBoolean("first_launch", true);

        boolean showOnResume = false;
        if (isFirstLaunch) {
            showOnResume = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_ON_RESUME_FIRST_LAUNCH");
        } else {
            showOnResume = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_ON_RESUME");
        }

        if (showOnResume) {
            // Either key only gates this call. showAppOpenAdIfAvailable still checks
            // ENABLE_APP_OPEN_ADS, the loading and showing flags, the cached ad and its age.
            showAppOpenAdIfAvailable$default(this, null, 1);
        }

    }

    /**
     * Reads ENABLE_APP_OPEN_ADS from the default FirebaseRemoteConfig of the default FirebaseApp;
     * checkNotDeleted throws if that app was deleted. The && skips the network check when the flag
     * is false.
     */
    public final boolean isAppOpenAdEnabled() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        FirebaseRemoteConfig remoteConfigInstance = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        return remoteConfigInstance.getBoolean("ENABLE_APP_OPEN_ADS") && WireCodec.isNetworkAvailable(application);
    }

    /**
     * Same rule for interstitials: the remote flag and a network connection are both required.
     */
    public final boolean isInterstitialAdEnabled() {
        return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("ENABLE_INTERSTITIAL_ADS") && WireCodec.isNetworkAvailable(application);
    }

    /**
     * Same rule for native ads, under the ENABLE_NATIVE_ADS key.
     */
    public final boolean isNativeAdEnabled() {
        return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("ENABLE_NATIVE_ADS") && WireCodec.isNetworkAvailable(application);
    }

    public final void loadAppOpenAd() {
        // When disabled, false is emitted, so subscribers get an answer for this attempt even
        // though no request is sent.
        if (!isAppOpenAdEnabled()) {
            appOpenLoaded.onNext(Boolean.FALSE);
            return;
        }
        AdRequestFields testDeviceConfig = new AdRequestFields();
        // This request carries a test device id, as the native request does but the interstitial
        // request does not.
        testDeviceConfig.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParcel request = new AdRequestParcel(testDeviceConfig);
        Application context = application;
        if (context == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
        // The ad unit id comes from the admob_app_open string resource; the Preconditions check
        // below throws a NullPointerException with its message if it were null.
        String adUnitId = context.getString(R.string.admob_app_open);
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback();
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        final AdRequestParcelFactory requestFactory = AdRequestParcelFactory.INSTANCE;
        try {
            AppOpenAdSize adSize = AppOpenAdSize.appOpen();
            AdClientFactory adLoaderFactory = AdClients.INSTANCE.factory;
            // build(context, false) may return null; in that case nothing is loaded and
            // appOpenLoaded does not emit for this attempt.
            AppOpenAdLoader appOpenAdLoader = (AppOpenAdLoader) new AppOpenAdLoaderTask(adLoaderFactory, context, adSize, adUnitId, adapterCreator).build(context, false);
            AppOpenAdOptions appOpenAdOptions = new AppOpenAdOptions(1);
            if (appOpenAdLoader != null) {
                appOpenAdLoader.setOptions(appOpenAdOptions);
                // The wrapper carries the outcome to AppOpenLoadCallback, which either stores the
                // ad and its load time or clears the cached ad.
                appOpenAdLoader.setCallback(new AppOpenAdLoadCallbackWrapper(
                        appOpenLoadCallback, adUnitId));
                appOpenAdLoader.load(requestFactory.create(context, request));
            }
        } catch (RemoteException e) {
            // A RemoteException from the build, options, callback or load step is only logged, and
            // appOpenLoaded keeps its previous value.
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    public final void loadInterstitialAd() {
        // As with app-open ads, a disabled check emits false at once and sends no request.
        if (!isInterstitialAdEnabled()) {
            interstitialLoaded.onNext(Boolean.FALSE);
            return;
        }
        // The interstitial request comes from a default AdRequest.Builder, without the test device
        // id used by the other two loaders.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        Application context = application;
        if (context == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
        String adUnitId = context.getString(R.string.admob_interstitial);

        // The result arrives asynchronously through InterstitialLoadCallback, which updates
        // interstitialAd and interstitialLoaded.
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialLoadCallback());
    }

    public final void loadNativeAd(Function1<? super NativeAd, kotlin.Unit> nativeAdCallback) {
        // When disabled, a non-null callback receives null right away, and the stored
        // nativeAdCallback and loader are left unchanged.
        if (!isNativeAdEnabled()) {
            if (nativeAdCallback != null) {
                nativeAdCallback.invoke(null);
            }
            return;
        }

        // Only the first enabled call builds the loader; later calls go straight to storing the
        // callback and sending a new request.
        if (nativeAdLoader == null) {
            VideoOptions.Builder options = new VideoOptions.Builder();
            // Native video starts muted, through the VideoOptions wrapped into the native options
            // parcel below.
            options.startMuted = true;
            VideoOptions adOptions = new VideoOptions(options);
            Application context = application;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            String adUnitId = context.getString(R.string.admob_native_app);
            AdClientFactory adLoaderFactory = AdClients.INSTANCE.factory;
            MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
            AdLoaderBuilderDelegate adDelegate = (AdLoaderBuilderDelegate) new NativeAdLoaderTask(adLoaderFactory, context, adUnitId, adapterCreator).build(context, false);

            AdEventListener eventListener = AdEventListener.INSTANCE;
            // Each configuration step catches its own RemoteException, so a failure in one step
            // still lets the later steps run and the loader still gets built.
            try {
                adDelegate.withAdListener(new AdListenerWrapper(eventListener));
            } catch (RemoteException e) {
            }

            NativeAdListener nativeAdListener = new NativeAdListener();
            try {
                adDelegate.forNativeAd(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
            }

            try {
                adDelegate.withNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(adOptions), false, 0));
            } catch (RemoteException e) {
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(context, adDelegate.build(), AdRequestParcelFactory.INSTANCE);
            } catch (RemoteException e) {
                // If building the delegate fails, the loader wraps a NativeAdLoader with an empty
                // NativeAdListeners, so nativeAdLoader is non-null after this block either way.
                NativeAdListeners noListeners = new NativeAdListeners();
                adLoader = new AdLoader(context, new NativeAdLoader(noListeners), AdRequestParcelFactory.INSTANCE);
            }
            nativeAdLoader = adLoader;
        }
        AdsService.nativeAdCallback = nativeAdCallback;

        AdLoader adLoader = nativeAdLoader;
        if (adLoader != null) {
            AdRequestFields testDeviceConfig = new AdRequestFields();
            testDeviceConfig.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestParcel request = new AdRequestParcel(testDeviceConfig);
            try {
                // Each enabled call sends a fresh request through the cached loader; a
                // RemoteException here drops this request without any emission or callback.
                adLoader.loader.loadAd(adLoader.requestFactory.create(adLoader.context, request));
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Shows the ad only when it is enabled, no full-screen ad is showing, none is loading, an ad
     * is cached and an activity is current. onClosed and mask are unused.
     */
    public static void showAppOpenAdIfAvailable$default(AdsService adsService, kotlin.jvm.functions.Function0 onClosed, int mask) {
        // Checked first, so a disabled flag or a lost network blocks even an ad that is already
        // cached.
        if (!adsService.isAppOpenAdEnabled()) return;
        if (isFullScreenAdShowing || isAppOpenAdLoading) return;
        // Copied to a local, so the null check and the show call use the same reference.
        AppOpenAd appOpenAdVar = appOpenAd;
        if (appOpenAdVar != null) {
            Activity activity = currentActivity;
            if (activity != null) {
                // An ad loaded more than four hours ago is reloaded instead of shown.
                boolean timeout = new Date().getTime() - lastAppOpenLoadTime > 4 * 3600000L;
                // Example: an ad loaded at 1,000,000 ms and checked at 15,400,001 ms gives a
                // difference of 14,400,001. That is above 4 × 3,600,000 = 14,400,000, so a reload
                // starts, and the stale ad stays in appOpenAd until the load callback replaces or
                // clears it.
                if (timeout) {
                    adsService.loadAppOpenAd();
                } else {
                    // The content callback is attached before show, so full-screen events from
                    // this showing reach AppOpenAdCallback.
                    appOpenAdVar.setFullScreenContentCallback(new AppOpenAdCallback(null));
                    appOpenAdVar.show(activity);
                }
            }
        }
    }
}

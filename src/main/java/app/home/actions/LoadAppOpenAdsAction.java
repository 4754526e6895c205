/*
 * Startup action that loads app-open, native and interstitial ads when the ENABLE_APP_OPEN_ADS
 * remote-config flag is on. It wires results back to the owning HomeBitmapState.
 */
package app.home.actions;

import java.util.Objects;

import ixvelio.app.remove.repository.AdsService;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

public final class LoadAppOpenAdsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeBitmapState owner;

    @Override
    public Object invoke() {
        // With the flag off nothing is loaded or subscribed, and the action still returns Unit.
        if (RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("ENABLE_APP_OPEN_ADS")) {
            HomeBitmapState homeBitmapState = this.owner;
            Objects.requireNonNull(homeBitmapState);
            AdsService adsService = AdsService.INSTANCE;
            Objects.requireNonNull(adsService);
            // The listener is registered before loadAppOpenAd is called, so a result emitted after
            // the request reaches it.
            io.reactivex.rxkotlin.DisposableKt.addTo(AdsService.appOpenLoaded.subscribe(new AppOpenAdsListener(homeBitmapState)), homeBitmapState.adsTracker);
            adsService.loadAppOpenAd();
            HomeBitmapState nativeAdOwner = this.owner;
            Objects.requireNonNull(nativeAdOwner);
            // Native ad results go to a handler bound to the same owner state.
            adsService.loadNativeAd(new NativeAdHandler(nativeAdOwner));
            adsService.loadInterstitialAd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public LoadAppOpenAdsAction(HomeBitmapState homeBitmapState) {
        super(0);
        this.owner = homeBitmapState;
    }
}

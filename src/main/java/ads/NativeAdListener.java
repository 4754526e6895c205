package ads;

import ixvelio.app.remove.repository.AdsService;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the loaded native ad for the screens that show it and hands it to the waiting caller.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdsService.nativeAd = nativeAd;
        if (AdsService.nativeAdCallback != null) {
            AdsService.nativeAdCallback.invoke(nativeAd);
        }
    }
}

package ads;

import ixvelio.app.remove.repository.AdsService;

import p4.b_2;

/**
 * Keeps the loaded native ad for the screens that show it and hands it to the waiting caller.
 */
public final class NativeAdListener implements b_2.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(b_2 nativeAd) {
        AdsService.nativeAd = nativeAd;
        if (AdsService.nativeAdCallback != null) {
            AdsService.nativeAdCallback.invoke(nativeAd);
        }
    }
}

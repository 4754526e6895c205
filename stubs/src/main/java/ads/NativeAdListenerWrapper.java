// Stands in for the unavailable Google Mobile Ads SDK (the forNativeAd listener wrapper).
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListenerWrapper {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(NativeAd ad) {
        listener.onNativeAdLoaded(ad);
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the forNativeAd listener wrapper).
package g5;

import p4.b_2;

public final class hn {
    private final b_2.OnNativeAdLoadedListener listener;

    public hn(b_2.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(b_2 ad) {
        listener.onNativeAdLoaded(ad);
    }
}

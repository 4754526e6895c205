// Stands in for the unavailable Google Mobile Ads SDK (NativeAd): nothing is drawn by the SDK.
package com.google.android.gms.ads.nativead;

/**
 * A native ad: the texts NativeAdView binds. Loads answer "no fill" unless a test has put an ad
 * in with putTestAd; then every load answers with that ad.
 */
public class NativeAd {
    private static volatile NativeAd testAd;

    private final String headline;
    private final String body;
    private final String callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public static void putTestAd(NativeAd ad) {
        testAd = ad;
    }

    public static NativeAd testAd() {
        return testAd;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

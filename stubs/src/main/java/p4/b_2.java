// Stands in for the unavailable Google Mobile Ads SDK (NativeAd): nothing is drawn by the SDK.
package p4;

/**
 * A native ad: the texts NativeAdView binds. Loads answer "no fill" unless a test has put an ad
 * in with putTestAd; then every load answers with that ad.
 */
public class b_2 {
    private static volatile b_2 testAd;

    private final String headline;
    private final String body;
    private final String callToAction;

    public b_2(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public static void putTestAd(b_2 ad) {
        testAd = ad;
    }

    public static b_2 testAd() {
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

    /** NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 ad);
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (AppOpenAd): nothing is drawn.
package e4;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

import c4.k_2;

/**
 * An app-open ad. Loads answer "no fill" unless a test has put an ad in with putTestAd; then
 * every load answers with that ad. b(activity) records the activity (getShownActivity()) and
 * reports the ad as shown; dismiss() closes it as the user would.
 */
public class a_2 extends FullScreenAd {
    private static volatile a_2 testAd;

    public static void putTestAd(a_2 ad) {
        testAd = ad;
    }

    public static a_2 testAd() {
        return testAd;
    }

    /** setFullScreenContentCallback. */
    public void a(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    /** show(activity). */
    public void b(Activity activity) {
        show(activity);
    }

    /** AppOpenAdLoadCallback: a(error) = onAdFailedToLoad, b(ad) = onAdLoaded. */
    public abstract static class a_3 {
        public void a(k_2 loadAdError) {
        }

        public void b(Object ad) {
        }
    }
}

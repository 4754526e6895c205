// Stands in for the unavailable Google Mobile Ads SDK (InterstitialAd): nothing is drawn.
package l4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

import c4.e_2;
import c4.k_2;

/**
 * An interstitial ad. a(...) (= load) answers "no fill" unless a test has put an ad in with
 * putTestAd; then every load answers with that ad. d(activity) records the activity
 * (getShownActivity()) and reports the ad as shown; dismiss() closes it as the user would.
 */
public class a_2 extends FullScreenAd {
    private static volatile a_2 testAd;

    public static void putTestAd(a_2 ad) {
        testAd = ad;
    }

    /** load(context, adUnitId, request, callback): answers at once, on the caller's thread. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        a_2 ad = testAd;
        if (ad != null) {
            loadCallback.b(ad);
        } else {
            loadCallback.a(k_2.noFill());
        }
    }

    /** setFullScreenContentCallback. */
    public void b(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    /** show(activity). */
    public void d(Activity activity) {
        show(activity);
    }
}

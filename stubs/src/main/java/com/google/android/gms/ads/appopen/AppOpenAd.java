// Stands in for the unavailable Google Mobile Ads SDK (AppOpenAd): nothing is drawn.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app-open ad. Loads answer "no fill" unless a test has put an ad in with putTestAd; then
 * every load answers with that ad. show(activity) records the activity (getShownActivity()) and
 * reports the ad as shown; dismiss() closes it as the user would.
 */
public class AppOpenAd extends FullScreenAd {
    private static volatile AppOpenAd testAd;

    public static void putTestAd(AppOpenAd ad) {
        testAd = ad;
    }

    public static AppOpenAd testAd() {
        return testAd;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAdLoaded(Object ad) {
        }
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (InterstitialAd): nothing is drawn.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * An interstitial ad. load answers "no fill" unless a test has put an ad in with putTestAd; then
 * every load answers with that ad. show(activity) records the activity (getShownActivity()) and
 * reports the ad as shown; dismiss() closes it as the user would.
 */
public class InterstitialAd extends FullScreenAd {
    private static volatile InterstitialAd testAd;

    public static void putTestAd(InterstitialAd ad) {
        testAd = ad;
    }

    /** Answers at once, on the caller's thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = testAd;
        if (ad != null) {
            loadCallback.onAdLoaded(ad);
        } else {
            loadCallback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}

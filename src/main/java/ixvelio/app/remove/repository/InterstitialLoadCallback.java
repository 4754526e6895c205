/*
 * Publishes interstitial load results to AdsService. A success stores the ad and emits true on
 * interstitialLoaded; a failure only emits false, leaving any earlier interstitialAd in place.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        AdsService.interstitialAd = ad;
        AdsService.interstitialLoaded.onNext(Boolean.TRUE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsService.interstitialLoaded.onNext(Boolean.FALSE);
    }
}

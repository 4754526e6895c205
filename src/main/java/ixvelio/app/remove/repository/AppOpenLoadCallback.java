/*
 * Receives app-open load results and writes them into AdsService. A failure clears the cached ad
 * and emits false; a success caches the ad, stamps its load time and emits true.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsService.appOpenAd = null;
        AdsService.appOpenLoaded.onNext(Boolean.FALSE);
    }

    @Override
    public void onAdLoaded(Object obj) {
        AppOpenAd ad = (AppOpenAd) obj;
        AdsService.appOpenAd = ad;
        AdsService.lastAppOpenLoadTime = new Date().getTime();
        AdsService.appOpenLoaded.onNext(Boolean.TRUE);
    }
}

package ixvelio.app.remove.repository;

import c4.k_2;

import e4.a_2;

import java.util.Date;

/**
 * Success stamps the load time that the four-hour expiry is measured from.
 */
public final class AppOpenLoadCallback extends a_2.a_3 {
    @Override
    public void a(k_2 loadAdError) {
        // Failure also drops any previously cached ad.
        AdsService.appOpenAd = null;
        AdsService.appOpenLoaded.onNext(Boolean.FALSE);
    }

    @Override
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        AdsService.appOpenAd = ad;
        AdsService.lastAppOpenLoadTime = new Date().getTime();
        AdsService.appOpenLoaded.onNext(Boolean.TRUE);
    }
}

package ixvelio.app.remove.repository;

import c4.k_2;

import l4.a_2;
import l4.b_2;

public final class InterstitialLoadCallback extends b_2 {
    @Override
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        AdsService.interstitialAd = ad;
        AdsService.interstitialLoaded.onNext(Boolean.TRUE);
    }

    /**
     * Failure keeps any earlier interstitialAd, and only the flag turns false.
     */
    @Override
    public void a(k_2 loadAdError) {
        AdsService.interstitialLoaded.onNext(Boolean.FALSE);
    }
}

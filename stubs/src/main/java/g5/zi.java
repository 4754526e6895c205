// Stands in for the unavailable Google Mobile Ads SDK (the wrapper of an app-open load callback).
package g5;

import c4.k_2;

import e4.a_2;

public final class zi {
    private final a_2.a_3 callback;
    public final String adUnitId;

    public zi(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdLoaded(a_2 ad) {
        callback.b(ad);
    }

    public void onAdFailedToLoad(k_2 error) {
        callback.a(error);
    }
}

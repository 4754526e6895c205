// Stands in for the unavailable Google Mobile Ads SDK (InterstitialAdLoadCallback).
package l4;

import c4.k_2;

/** a(error) = onAdFailedToLoad, b(ad) = onAdLoaded. */
public abstract class b_2 {
    public void a(k_2 loadAdError) {
    }

    public void b(Object ad) {
    }
}

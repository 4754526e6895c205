// Stands in for the unavailable Google Mobile Ads SDK (AdListener).
package com.google.android.gms.ads;

import c4.k_2;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(k_2 loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the AdListener wrapper).
package g5;

import com.google.android.gms.ads.AdListener;

import c4.k_2;

public final class l40 {
    private final AdListener listener;

    public l40(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(k_2 error) {
        listener.onAdFailedToLoad(error);
    }
}

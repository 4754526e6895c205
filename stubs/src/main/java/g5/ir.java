// Stands in for the unavailable Google Mobile Ads SDK (the native ad loader).
package g5;

import android.os.RemoteException;

import c4.k_2;

import p4.b_2;

/**
 * o0(request) = loadAd: answers at once with the ad a test put in (p4.b_2.putTestAd) to the
 * forNativeAd listener, else "no fill" to the ad listener. A loader without listeners (the
 * fallback new ir(new jr())) tells no one.
 */
public final class ir {
    private final jr listeners;

    public ir(jr listeners) {
        this.listeners = listeners;
    }

    public void o0(xq request) throws RemoteException {
        b_2 ad = b_2.testAd();
        if (ad != null) {
            if (listeners.nativeAdListener != null) {
                listeners.nativeAdListener.onNativeAdLoaded(ad);
            }
        } else if (listeners.adListener != null) {
            listeners.adListener.onAdFailedToLoad(k_2.noFill());
        }
    }
}

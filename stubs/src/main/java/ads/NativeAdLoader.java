// Stands in for the unavailable Google Mobile Ads SDK (the native ad loader).
package ads;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * loadAd(request) answers at once with the ad a test put in (NativeAd.putTestAd) to the
 * forNativeAd listener, else "no fill" to the ad listener. A loader without listeners (the
 * fallback new NativeAdLoader(new NativeAdListeners())) tells no one.
 */
public final class NativeAdLoader {
    private final NativeAdListeners listeners;

    public NativeAdLoader(NativeAdListeners listeners) {
        this.listeners = listeners;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        NativeAd ad = NativeAd.testAd();
        if (ad != null) {
            if (listeners.nativeAdListener != null) {
                listeners.nativeAdListener.onNativeAdLoaded(ad);
            }
        } else if (listeners.adListener != null) {
            listeners.adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}

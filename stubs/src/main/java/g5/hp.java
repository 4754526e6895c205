// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad loader).
package g5;

import android.content.Context;
import android.os.RemoteException;

import c4.k_2;

import e4.a_2;

/** X1(request) answers at once: the ad a test put in (e4.a_2.putTestAd), else "no fill". */
public final class hp {
    public final Context context;
    public final String adUnitId;
    private wn options;
    private zi callback;

    public hp(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void V2(wn options) throws RemoteException {
        this.options = options;
    }

    public void w3(zi callback) throws RemoteException {
        this.callback = callback;
    }

    public void X1(xq request) throws RemoteException {
        a_2 ad = a_2.testAd();
        if (ad != null) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(k_2.noFill());
        }
    }
}

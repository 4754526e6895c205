// Stands in for the unavailable Google Mobile Ads SDK (AdLoader.Builder's delegate).
package g5;

import android.content.Context;
import android.os.RemoteException;

/** J0 = withAdListener, K0 = forNativeAd, a3 = withNativeAdOptions, b = build. */
public final class dp {
    public final Context context;
    public final String adUnitId;
    private final jr listeners = new jr();

    public dp(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void J0(l40 adListener) throws RemoteException {
        listeners.adListener = adListener;
    }

    public void K0(hn nativeAdListener) throws RemoteException {
        listeners.nativeAdListener = nativeAdListener;
    }

    public void a3(su options) throws RemoteException {
        listeners.options = options;
    }

    public ir b() throws RemoteException {
        return new ir(listeners);
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (AdLoader.Builder's delegate).
package ads;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoaderBuilderDelegate {
    public final Context context;
    public final String adUnitId;
    private final NativeAdListeners listeners = new NativeAdListeners();

    public AdLoaderBuilderDelegate(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void withAdListener(AdListenerWrapper adListener) throws RemoteException {
        listeners.adListener = adListener;
    }

    public void forNativeAd(NativeAdListenerWrapper nativeAdListener) throws RemoteException {
        listeners.nativeAdListener = nativeAdListener;
    }

    public void withNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        listeners.options = options;
    }

    public NativeAdLoader build() throws RemoteException {
        return new NativeAdLoader(listeners);
    }
}

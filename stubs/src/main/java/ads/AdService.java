// Stands in for the unavailable Google Mobile Ads SDK (the ads service behind MobileAds).
package ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/** Nothing runs remotely: initialize() completes at once and marks the SDK initialised. */
public final class AdService {
    private final MobileAdsManager manager;
    public AdLoadListener adLoadListener;
    public ObjectWrapper<?> runtime;

    AdService(MobileAdsManager manager) {
        this.manager = manager;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.adLoadListener = listener;
    }

    public void initialize() throws RemoteException {
        manager.initialized = true;
        manager.initializing = false;
    }

    public void attachRuntime(String appId, ObjectWrapper<?> runtime) throws RemoteException {
        this.runtime = runtime;
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad loader).
package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** load(request) answers at once: the ad a test put in (AppOpenAd.putTestAd), else "no fill". */
public final class AppOpenAdLoader {
    public final Context context;
    public final String adUnitId;
    private AppOpenAdOptions options;
    private AppOpenAdLoadCallbackWrapper callback;

    public AppOpenAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setOptions(AppOpenAdOptions options) throws RemoteException {
        this.options = options;
    }

    public void setCallback(AppOpenAdLoadCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }

    public void load(AdRequestParcel request) throws RemoteException {
        AppOpenAd ad = AppOpenAd.testAd();
        if (ad != null) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}

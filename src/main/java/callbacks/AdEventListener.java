package callbacks;

import com.google.android.gms.ads.AdListener;

import com.google.android.gms.ads.LoadAdError;

import ixvelio.app.remove.repository.AdsService;

/**
 * Ad events of the native ad loader. When no ad comes, the waiting caller gets null, as it does
 * when native ads are off.
 */
public final class AdEventListener extends AdListener {
    public static final AdEventListener INSTANCE = new AdEventListener();

    private AdEventListener() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (AdsService.nativeAdCallback != null) {
            AdsService.nativeAdCallback.invoke(null);
        }
    }
}

package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.repository.AdsService;

/**
 * Full-screen callback of the app-open ad. A shown ad is used up: once it closes or fails to
 * show, it is dropped, the optional callback runs and the next one is loaded.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final Function0<?> onClosed;

    public AppOpenAdCallback(Function0<?> onClosed) {
        this.onClosed = onClosed;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsService.isFullScreenAdShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        closed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        closed();
    }

    private void closed() {
        AdsService.appOpenAd = null;
        AdsService.isFullScreenAdShowing = false;
        if (onClosed != null) {
            onClosed.invoke();
        }
        AdsService.INSTANCE.loadAppOpenAd();
    }
}

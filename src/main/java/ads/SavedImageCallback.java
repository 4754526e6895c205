package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.repository.AdsService;

/**
 * Full-screen callback of the interstitial shown after saving. The interstitial is used up once
 * shown; when it closes (or cannot be shown) the save action opens the save-finished sheet.
 */
public final class SavedImageCallback extends FullScreenContentCallback {
    public final Function0<?> saveAction;

    public SavedImageCallback(Function0<?> saveAction) {
        this.saveAction = saveAction;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsService.interstitialAd = null;
        saveAction.invoke();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsService.interstitialAd = null;
        saveAction.invoke();
    }
}

package app.home.actions;

import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.functions.Consumer;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Receives the native ads that HomeBitmapState.nativeAds passes on and shows each one in the
 * home screen's ad view.
 */
public final class NativeAdObserver implements Consumer<NativeAd> {
    public final HomeActivity activity;

    public NativeAdObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void accept(NativeAd nativeAd) {
        this.activity.getBinding().nativeAdView.setNativeAd(nativeAd);
    }
}

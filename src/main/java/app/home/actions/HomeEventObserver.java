package app.home.actions;

import io.reactivex.functions.Consumer;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Receives the native ads that HomeBitmapState.bitmapResults passes on and shows each one in the
 * home screen's ad view.
 */
public final class HomeEventObserver implements Consumer<p4.b_2> {
    public final HomeActivity activity;

    public HomeEventObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void accept(p4.b_2 nativeAd) {
        this.activity.getBinding().nativeAdView.setNativeAd(nativeAd);
    }
}

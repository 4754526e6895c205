/*
 * View-model state for the home screen's ads, built on the editor view model with a bitmap handler
 * and context. It holds a one-shot flag for the startup app-open ad, a container for ad
 * subscriptions and a subject for native ads.
 */
package app.home.actions;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import imagepicker.EditorViewModel;

import bitmap.BitmapHandler;

public final class HomeBitmapState extends EditorViewModel {
    /**
     * Set to true by AppOpenAdsListener after its first true load result; it starts false.
     */
    public boolean appOpenAdShown;
    /**
     * Subscriptions made by LoadAppOpenAdsAction are added here so they can be disposed together.
     */
    public final io.reactivex.disposables.CompositeDisposable adsTracker;
    public BitmapHandler bitmapHandler;
    /**
     * A PublishSubject emits each native ad only to subscribers already attached at that moment.
     */
    public io.reactivex.subjects.PublishSubject<NativeAd> nativeAds;

    public HomeBitmapState(BitmapHandler bitmapHandler, Context context) {
        super(bitmapHandler, context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.bitmapHandler = bitmapHandler;
        nativeAds = io.reactivex.subjects.PublishSubject.create();
        adsTracker = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public BitmapHandler getBitmapHandler() {
        return bitmapHandler;
    }
}

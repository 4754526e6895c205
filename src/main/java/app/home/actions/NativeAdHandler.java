/*
 * Kotlin one-argument function object that forwards each non-null NativeAd it receives into the
 * owner's nativeAds stream, from which NativeAdObserver shows it on the home screen.
 */
package app.home.actions;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeBitmapState owner;

    @Override
    public Object invoke(Object obj) {
        NativeAd nativeAd = (NativeAd) obj;
        // Null results are dropped, so this handler never passes null to nativeAds.
        if (nativeAd != null) {
            this.owner.nativeAds.onNext(nativeAd);
        }
        return kotlin.Unit.INSTANCE;
    }

    public NativeAdHandler(HomeBitmapState homeBitmapState) {
        // Arity 1 for the Lambda base, matching Function1's single argument.
        super(1);
        this.owner = homeBitmapState;
    }
}

package app.home.actions;

import android.content.Context;

import imagepicker.EditorViewModel;

import zb.BitmapHandler;

public final class HomeBitmapState extends EditorViewModel {
    public boolean appOpenAdShown;
    public final v8.a_2 adsTracker;
    public BitmapHandler bitmapHandler;
    public d9.b_2<p4.b_2> bitmapResults;

    public HomeBitmapState(BitmapHandler bitmapHandler, Context context) {
        super(bitmapHandler, context);
        r7.b_2.i(bitmapHandler, "bitmapHandler");
        r7.b_2.i(context, "context");
        // Kept in a non-final field that getBitmapHandler returns, so reassigning it changes what
        // callers get.
        this.bitmapHandler = bitmapHandler;
        bitmapResults = new d9.b_2<>();
        adsTracker = new v8.a_2();
    }

    @Override
    public BitmapHandler getBitmapHandler() {
        return bitmapHandler;
    }
}

package app.home.actions;

public final class BitmapResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeBitmapState owner;

    @Override
    public Object invoke(Object obj) {
        p4.b_2 bitmapResult = (p4.b_2) obj;
        // Null results are dropped, so this handler never passes null to bitmapResults.
        if (bitmapResult != null) {
            this.owner.bitmapResults.onNext(bitmapResult);
        }
        return kotlin.Unit.INSTANCE;
    }

    public BitmapResultHandler(HomeBitmapState homeBitmapState) {
        super(1);
        this.owner = homeBitmapState;
    }
}

package app.home.actions;

public final class BitmapResultHandler extends p9.i_2 implements o9.l_2 {
    public final HomeBitmapState owner;

    @Override
    public Object k(Object obj) {
        p4.b_2 bitmapResult = (p4.b_2) obj;
        // Null results are dropped, so this handler never passes null to bitmapResults.
        if (bitmapResult != null) {
            this.owner.bitmapResults.e(bitmapResult);
        }
        return f9.l_2.a;
    }

    public BitmapResultHandler(HomeBitmapState homeBitmapState) {
        super(1);
        this.owner = homeBitmapState;
    }
}

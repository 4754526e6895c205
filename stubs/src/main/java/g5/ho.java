// Stands in for the unavailable Google Mobile Ads SDK (AdLoader.Builder's task that builds the loader).
package g5;

import android.content.Context;

public final class ho {
    private final Context context;
    private final String adUnitId;

    public ho(ko clientFactory, Context context, String adUnitId, u10 adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** The native loader builder (a dp); never null. */
    public Object d(Context context, boolean remote) {
        return new dp(this.context, adUnitId);
    }
}

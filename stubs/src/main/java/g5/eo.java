// Stands in for the unavailable Google Mobile Ads SDK (AppOpenAd.load's task that builds the loader).
package g5;

import android.content.Context;

public final class eo {
    private final Context context;
    private final String adUnitId;

    public eo(ko clientFactory, Context context, qn size, String adUnitId, u10 adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** The app-open loader (an hp). */
    public Object d(Context context, boolean remote) {
        return new hp(this.context, adUnitId);
    }
}

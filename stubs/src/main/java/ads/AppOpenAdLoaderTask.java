// Stands in for the unavailable Google Mobile Ads SDK (the task of AppOpenAd.load that builds the loader).
package ads;

import android.content.Context;

public final class AppOpenAdLoaderTask {
    private final Context context;
    private final String adUnitId;

    public AppOpenAdLoaderTask(AdClientFactory clientFactory, Context context, AppOpenAdSize size, String adUnitId,
            MediationAdapterCreator adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** The app-open loader (an AppOpenAdLoader). */
    public Object build(Context context, boolean remote) {
        return new AppOpenAdLoader(this.context, adUnitId);
    }
}

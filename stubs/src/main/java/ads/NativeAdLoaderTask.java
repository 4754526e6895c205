// Stands in for the unavailable Google Mobile Ads SDK (AdLoader.Builder's task that builds the loader).
package ads;

import android.content.Context;

public final class NativeAdLoaderTask {
    private final Context context;
    private final String adUnitId;

    public NativeAdLoaderTask(AdClientFactory clientFactory, Context context, String adUnitId,
            MediationAdapterCreator adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** The native loader builder (an AdLoaderBuilderDelegate); never null. */
    public Object build(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate(this.context, adUnitId);
    }
}

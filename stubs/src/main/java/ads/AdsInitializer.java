// Stands in for the unavailable Google Mobile Ads SDK (its one-time start-up helper).
package ads;

import android.content.Context;

public final class AdsInitializer {
    public static AdsInitializer instance;

    public Context context;
    public String appId;

    public void start(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (MobileAds' settings manager).
package ads;

import android.content.Context;

/**
 * The process-wide ads SDK state IxveLioApplication initialises once: initialized turns true when
 * adService.initialize() has run (tests read it through getInstance().initialized).
 */
public final class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Context context;
    public final AdService adService = new AdService(this);
    public final RequestConfiguration config = new RequestConfiguration();
    public InitCallback initListener;

    private MobileAdsManager() {
    }

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public String getVersion() {
        return "0.0.1";
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the "initialization unavailable" listener).
package ads;

public final class InitCallback {
    public final MobileAdsManager manager;

    public InitCallback(MobileAdsManager manager) {
        this.manager = manager;
    }
}

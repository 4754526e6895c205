// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad options).
package ads;

public final class AppOpenAdOptions {
    /** 1 = portrait. */
    public final int orientation;

    public AppOpenAdOptions(int orientation) {
        this.orientation = orientation;
    }
}

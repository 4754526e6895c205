// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad size).
package ads;

public final class AppOpenAdSize {
    private AppOpenAdSize() {
    }

    /** The app-open size. */
    public static AppOpenAdSize appOpen() {
        return new AppOpenAdSize();
    }
}

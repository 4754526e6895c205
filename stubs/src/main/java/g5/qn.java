// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad size).
package g5;

public final class qn {
    private qn() {
    }

    /** The app-open size. */
    public static qn r() {
        return new qn();
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the app-open ad options).
package g5;

public final class wn {
    /** 1 = portrait. */
    public final int orientation;

    public wn(int orientation) {
        this.orientation = orientation;
    }
}

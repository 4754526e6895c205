// Stands in for the unavailable Google Mobile Ads SDK (what a native loader reports to).
package g5;

/** The listeners and options a native loader was built with; new jr() has none. */
public final class jr {
    public l40 adListener;
    public hn nativeAdListener;
    public su options;
}

// Stands in for the unavailable Google Mobile Ads SDK (what a native loader reports to).
package ads;

/** The listeners and options a native loader was built with; new NativeAdListeners() has none. */
public final class NativeAdListeners {
    public AdListenerWrapper adListener;
    public NativeAdListenerWrapper nativeAdListener;
    public NativeAdOptionsParcel options;
}

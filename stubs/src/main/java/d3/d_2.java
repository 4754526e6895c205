// Stands in for the unavailable Google Mobile Ads SDK (its logger).
package d3;

/** Where the ads SDK's error lines go: android.util.Log under tag. */
public final class d_2 {
    public final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }
}

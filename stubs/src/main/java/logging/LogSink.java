// Stands in for the unavailable Google Mobile Ads SDK (its logger).
package logging;

/** Where the ads SDK's log lines go: android.util.Log under tag. */
public final class LogSink {
    public final String tag;

    public LogSink(String tag) {
        this.tag = tag;
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (its logger).
package logging;

import android.util.Log;

public final class AdLog {
    public static final LogSink LOGGER = new LogSink("Ads");

    private AdLog() {
    }

    public static void warn(String message) {
        Log.w(LOGGER.tag, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(LOGGER.tag, message, error);
    }
}

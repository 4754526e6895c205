// Stands in for the unavailable Google Mobile Ads SDK (its logger).
package wire;

import android.util.Log;

import logging.LogSink;

public final class AdLog {
    public static final LogSink LOGGER = new LogSink("Ads");

    private AdLog() {
    }

    public static void warn(String message) {
        Log.w(LOGGER.tag, message);
    }
}

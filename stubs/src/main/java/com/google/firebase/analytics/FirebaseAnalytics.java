// Stands in for the unavailable Firebase SDK (FirebaseAnalytics): events go to analytics.EventLog.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import analytics.EventLog;

/** logger is the measurement client the callers log through. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final EventLog logger = EventLog.INSTANCE;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        logger.logEvent(null, name, params, false, true, null);
    }
}

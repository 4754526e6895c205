// Stands in for the unavailable Firebase SDK (FirebaseAnalytics): events go to analytics.EventLog.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import analytics.EventLog;

/** a, tracker and logger are the same logger object under the names the callers use. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final EventLog a = EventLog.INSTANCE;
    public final EventLog tracker = a;
    public final EventLog logger = a;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.logEvent(null, name, params, false, true, null);
    }
}

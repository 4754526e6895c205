// Stands in for the unavailable Firebase SDK (the ktx `Firebase.analytics` getter).
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.FirebaseAppHolder;

/** get(firebase) is `Firebase.analytics`: the one FirebaseAnalytics, made on first use. */
public final class AnalyticsFacade {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    private AnalyticsFacade() {
    }

    public static FirebaseAnalytics get(Object firebase) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(FirebaseAppHolder.getContext());
                }
            }
        }
        return instance;
    }
}

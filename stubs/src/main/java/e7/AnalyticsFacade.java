// Stands in for the unavailable Firebase SDK (the ktx `Firebase.analytics` getter).
package e7;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The home screen's name for analytics.AnalyticsFacade.get. */
public final class AnalyticsFacade {
    private AnalyticsFacade() {
    }

    public static FirebaseAnalytics getAnalytics(Object firebase) {
        return analytics.AnalyticsFacade.get(firebase);
    }
}

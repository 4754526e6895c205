// Stands in for the unavailable Firebase SDK (the ktx `Firebase.analytics` getter).
package e7;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The click listeners' name for analytics.AnalyticsFacade.get. */
public final class a_2 {
    private a_2() {
    }

    public static FirebaseAnalytics a(Object firebase) {
        return analytics.AnalyticsFacade.get(firebase);
    }
}

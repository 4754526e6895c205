// Stands in for the unavailable Firebase SDK (the ktx `Firebase` object).
package db;

import android.content.Context;

/**
 * The Firebase ktx object under the name the editor and home screens use. It is only ever passed
 * to the analytics and remote-config getters; appContext is the application context that
 * firebase.FirebaseAppHolder.init keeps.
 */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static Context appContext;

    private ServiceLocator() {
    }
}

// Stands in for the unavailable Firebase SDK (FirebaseApp.initializeApp).
package firebase;

import android.content.Context;

/**
 * The default Firebase app: it only keeps the application context, which every other Firebase
 * stand-in reads from here.
 */
public final class FirebaseAppHolder {
    private static volatile Context applicationContext;

    private FirebaseAppHolder() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        db.ServiceLocator.appContext = applicationContext;
    }

    public static Context getContext() {
        return applicationContext;
    }
}

// Stands in for the unavailable Firebase SDK (FirebaseApp.getInstance()).
package firebaseapp;

import android.content.Context;

/** The default Firebase app as ToolClickListener reads it. */
public final class FirebaseAppHolder {
    public final Context applicationContext;

    private FirebaseAppHolder(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseAppHolder getInstance() {
        return new FirebaseAppHolder(firebase.FirebaseAppHolder.getContext());
    }

    public void checkNotDeleted() {
        // A stand-in app is never deleted, so there is nothing to check.
    }
}

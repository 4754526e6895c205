// Stands in for the unavailable Firebase SDK (FirebaseApp).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

/**
 * The default Firebase app: it only keeps the application context, which every other Firebase
 * stand-in reads from here, and its components.
 */
public final class FirebaseApp {
    private static volatile FirebaseApp instance;

    public final Context applicationContext;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        instance = new FirebaseApp(app != null ? app : context);
        return instance;
    }

    public static FirebaseApp getInstance() {
        return instance;
    }

    public void checkNotDeleted() {
        // A stand-in app is never deleted, so there is nothing to check.
    }
}

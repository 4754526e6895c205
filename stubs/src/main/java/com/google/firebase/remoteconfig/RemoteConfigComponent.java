// Stands in for the unavailable Firebase SDK (RemoteConfigComponent).
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    /** The remote config of the default app. */
    public FirebaseRemoteConfig getDefault() {
        return FirebaseRemoteConfig.getInstance();
    }
}

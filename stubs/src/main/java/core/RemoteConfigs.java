// Stands in for the unavailable Firebase SDK (the ktx `Firebase.remoteConfig` getter).
package core;

import firebase.FirebaseAppHolder;
import remoteconfig.RemoteConfig;

public final class RemoteConfigs {
    private RemoteConfigs() {
    }

    /** Its values live in remoteconfig.ConfigValues, so each call may hand out a new view. */
    public static RemoteConfig get(Object firebase) {
        return new RemoteConfig(FirebaseAppHolder.getContext());
    }
}

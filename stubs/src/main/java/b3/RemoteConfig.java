// Stands in for the unavailable Firebase SDK (the ktx `Firebase.remoteConfig` getter).
package b3;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import firebase.FirebaseAppHolder;
import j8.RemoteConfigClient;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static RemoteConfigClient getRemoteConfig(Object firebase) {
        return new RemoteConfigClient(new ConfigFetchHandler(new ConfigMetadataClient(FirebaseAppHolder.getContext())));
    }
}

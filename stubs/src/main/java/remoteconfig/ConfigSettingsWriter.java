// Stands in for the unavailable Firebase SDK (the body of setConfigSettingsAsync).
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Callable;

/** Stores the settings in the remote-config metadata, where the fetch reads its interval. */
public final class ConfigSettingsWriter implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final ConfigSettings settings;

    public ConfigSettingsWriter(FirebaseRemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        new ConfigMetadataClient(remoteConfig.context).setConfigSettings(settings);
        return null;
    }
}

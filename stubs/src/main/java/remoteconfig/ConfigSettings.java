// Stands in for the unavailable Firebase SDK (FirebaseRemoteConfigSettings).
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class ConfigSettings {
    public final long minimumFetchInterval;

    public ConfigSettings(Builder builder, Object unused) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class Builder {
        /**
         * Any interval is accepted here, even a negative one; the SDK's builder throws for
         * negatives.
         */
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}

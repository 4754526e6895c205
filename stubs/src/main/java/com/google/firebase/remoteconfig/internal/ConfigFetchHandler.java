// Stands in for the unavailable Firebase SDK (Remote Config's fetch handler).
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

/** The members HomeActivity's inlined fetchAndActivate reads; tasks complete on the caller. */
public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final ConfigMetadataClient frcMetadata;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor = Runnable::run;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}

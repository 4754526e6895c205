// Stands in for the unavailable Firebase SDK (Remote Config's fetched-configs cache).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.ConfigContainer;

/** There is no server, so nothing is ever fetched: like the SDK before a first fetch, it is empty. */
public final class ConfigCacheClient {
    public Task<ConfigContainer> get() {
        return Tasks.forResult(null);
    }
}

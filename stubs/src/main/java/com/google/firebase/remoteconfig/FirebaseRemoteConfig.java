// Stands in for the unavailable Firebase SDK (FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

import remoteconfig.ConfigCache;
import remoteconfig.ConfigValues;

/**
 * context is the application context; tasks complete at once, so executor runs on the caller. Its
 * values live in remoteconfig.ConfigValues, so every instance reads the same ones.
 */
public final class FirebaseRemoteConfig {
    public final Executor executor = Runnable::run;
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(new ConfigMetadataClient(context));
    }

    /** The remote config of the default app; each call may hand out a new view of the values. */
    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext);
    }

    public boolean getBoolean(String key) {
        return ConfigValues.getBoolean(key);
    }

    /** Nothing is ever fetched, so activation finds nothing new and answers false, as the SDK does. */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }
}

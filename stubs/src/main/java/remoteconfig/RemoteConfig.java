// Stands in for the unavailable Firebase SDK (FirebaseRemoteConfig, as IxveLioApplication reads it).
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

/** context is the application context; tasks complete at once, so executor runs on the caller. */
public final class RemoteConfig {
    public final Executor executor = Runnable::run;
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();

    public RemoteConfig(Context context) {
        this.context = context;
    }
}

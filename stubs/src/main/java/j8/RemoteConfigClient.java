// Stands in for the unavailable Firebase SDK (FirebaseRemoteConfig, as HomeActivity reads it).
package j8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public final class RemoteConfigClient {
    public final ConfigFetchHandler fetchHandler;
    public final Executor executor = Runnable::run;

    public RemoteConfigClient(ConfigFetchHandler fetchHandler) {
        this.fetchHandler = fetchHandler;
    }

    /** Nothing is ever fetched, so activation finds nothing new and answers false, as the SDK does. */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }
}

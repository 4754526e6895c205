// Stands in for the unavailable Firebase SDK (the fetch step of fetchAndActivate).
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/** There is no server to ask, so the fetch answers at once with what the cache holds. */
public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public final ConfigFetchHandler fetchHandler;
    public final long minimumFetchInterval;

    public FetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchInterval) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) {
        return Tasks.forResult(cached.getResult());
    }
}

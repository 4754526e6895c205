// Stands in for the unavailable Firebase SDK (fetch()'s `response -> Tasks.forResult(null)`).
package y3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.ConfigLoader;

public final class FetchSuccessContinuation implements SuccessContinuation<ConfigLoader, Void> {
    public static final FetchSuccessContinuation INSTANCE = new FetchSuccessContinuation();

    private FetchSuccessContinuation() {
    }

    @Override
    public Task<Void> then(ConfigLoader fetched) {
        return Tasks.forResult(null);
    }
}

// Stands in for the unavailable Firebase SDK (the `x -> Tasks.forResult(null)` steps of setDefaultsAsync and fetch).
package results;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.ConfigLoader;

public final class NullResultContinuation implements SuccessContinuation<ConfigLoader, Void> {
    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    private NullResultContinuation() {
    }

    @Override
    public Task<Void> then(ConfigLoader container) {
        return Tasks.forResult(null);
    }
}

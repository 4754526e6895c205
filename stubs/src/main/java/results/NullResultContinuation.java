// Stands in for the unavailable Firebase SDK (the `x -> Tasks.forResult(null)` steps of setDefaultsAsync and fetch).
package results;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.ConfigContainer;

public final class NullResultContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    private NullResultContinuation() {
    }

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}

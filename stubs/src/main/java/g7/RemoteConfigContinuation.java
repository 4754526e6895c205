// Stands in for the unavailable Firebase SDK (fetchAndActivate's `unused -> activate()`).
package g7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import j8.RemoteConfigClient;

public final class RemoteConfigContinuation implements SuccessContinuation<Void, Boolean> {
    private final RemoteConfigClient remoteConfig;

    public RemoteConfigContinuation(RemoteConfigClient remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return remoteConfig.activate();
    }
}

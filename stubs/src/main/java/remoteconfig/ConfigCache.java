// Stands in for the unavailable Firebase SDK (Remote Config's defaults cache).
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The defaults cache: put makes the container's values the process-wide defaults. */
public final class ConfigCache {
    public Task<ConfigContainer> put(ConfigContainer container) {
        ConfigValues.setDefaults(container.values);
        return Tasks.forResult(container);
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the SDK flag values).
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    public final Map<ConfigKey<Boolean>, Boolean> values = new ConcurrentHashMap<>();

    private ConfigStore() {
    }
}

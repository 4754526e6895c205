// Stands in for the unavailable Google Mobile Ads SDK (the SDK flags).
package ads;

import android.content.Context;

public final class AdsConfig {
    /** Whether the SDK's initialisation is available; it is. */
    public static final ConfigKey<Boolean> adsEnabledKey = new ConfigKey<>("gads:init:enabled", Boolean.TRUE);

    private AdsConfig() {
    }

    /** Gives every flag its default value unless one is set already. */
    public static void init(Context context) {
        ConfigStore.INSTANCE.values.putIfAbsent(adsEnabledKey, adsEnabledKey.defaultValue);
    }
}

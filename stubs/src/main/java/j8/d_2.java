// Stands in for the unavailable Firebase SDK (FirebaseRemoteConfig, as AdsService reads it).
package j8;

import remoteconfig.ConfigValues;

public final class d_2 {
    /** getBoolean(key) on the process-wide values. */
    public boolean a(String key) {
        return ConfigValues.getBoolean(key);
    }
}

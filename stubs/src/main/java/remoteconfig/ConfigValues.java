// Stands in for the unavailable Firebase SDK (Remote Config): values live in this process only.
package remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The one process-wide remote-config store every getter reads: the defaults IxveLioApplication
 * parses from R.xml.remote_config_defaults, overlaid by values a test puts (they play the part
 * of fetched values). Tests use put(key, value) and reset() (back to the defaults).
 */
public final class ConfigValues {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Map<String, String> DEFAULTS = new HashMap<>();
    private static final Map<String, String> PUT = new HashMap<>();

    private ConfigValues() {
    }

    public static synchronized void setDefaults(Map<String, String> defaults) {
        DEFAULTS.clear();
        DEFAULTS.putAll(defaults);
    }

    public static synchronized void put(String key, String value) {
        PUT.put(key, value);
    }

    public static synchronized void reset() {
        PUT.clear();
    }

    /** The value as a string; a missing key reads as "" (Firebase's rule). */
    public static synchronized String getString(String key) {
        String value = PUT.containsKey(key) ? PUT.get(key) : DEFAULTS.get(key);
        return value == null ? "" : value;
    }

    /** Firebase's rule: 1/true/t/yes/y/on (any case) is true; a missing key or anything else false. */
    public static synchronized boolean getBoolean(String key) {
        String value = PUT.containsKey(key) ? PUT.get(key) : DEFAULTS.get(key);
        return value != null && TRUE.matcher(value).matches();
    }
}

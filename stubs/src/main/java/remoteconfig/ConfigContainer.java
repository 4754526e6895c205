// Stands in for the unavailable Firebase SDK (Remote Config's ConfigContainer).
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A set of config values (key to string) with its fetch time. */
public final class ConfigContainer {
    /** The fetch time of defaults: the epoch. */
    public static final Date epoch = new Date(0L);

    public final Map<String, String> values = new HashMap<>();
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization)
            throws JSONException {
        Iterator<String> keys = configs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, configs.getString(key));
        }
        this.fetchTime = fetchTime;
    }
}

// Stands in for the unavailable Firebase SDK (Firebase Analytics): nothing is sent anywhere.
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one in-memory analytics log every facade writes to: events (name and parameters) in the
 * order they were logged, and user properties by name. Tests read it with events() and
 * properties() and empty it with clear().
 */
public final class EventLog {
    public static final EventLog INSTANCE = new EventLog();

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final Map<String, Object> PROPERTIES = new LinkedHashMap<>();

    /** One logged event; params is a copy of the bundle passed, or null. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private EventLog() {
    }

    public void logEvent(String origin, String name, Bundle params, boolean b, boolean b2, Long timestamp) {
        synchronized (EVENTS) {
            EVENTS.add(new Event(name, params == null ? null : new Bundle(params)));
        }
    }

    public void setProperty(String origin, String name, Object value, boolean b) {
        synchronized (EVENTS) {
            PROPERTIES.put(name, value);
        }
    }

    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static Map<String, Object> properties() {
        synchronized (EVENTS) {
            return new LinkedHashMap<>(PROPERTIES);
        }
    }

    public static void clear() {
        synchronized (EVENTS) {
            EVENTS.clear();
            PROPERTIES.clear();
        }
    }
}

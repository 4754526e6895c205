// Stands in for the unavailable Google Mobile Ads SDK (one SDK flag).
package ads;

public final class ConfigKey<T> {
    public final String name;
    public final T defaultValue;

    public ConfigKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

// Stands in for the unavailable Firebase SDK (ComponentRuntime).
package y6;

/** The components of the default Firebase app; only remote config (j8.m) is registered. */
public final class ComponentRuntime {
    public <T> T a(Class<T> type) {
        return type == j8.m.class ? type.cast(new j8.m()) : null;
    }
}

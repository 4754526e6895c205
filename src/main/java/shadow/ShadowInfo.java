package shadow;

/** Whether a drawable takes its ancestors' elevation into account. */
public final class ShadowInfo {
    public final boolean enabled;

    public ShadowInfo(boolean enabled) {
        this.enabled = enabled;
    }
}

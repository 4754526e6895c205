package actions;

/** Holds the tag of the flag actions; reading it makes sure the registry is set up. */
public final class ActionRegistry {
    public static final ActionTag tag = new ActionTag();

    private ActionRegistry() {
    }
}

package actions;

/** Marks the source of flag actions. */
public final class ActionTag {
}

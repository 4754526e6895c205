package crypto;

/** A message that answers lookups for a value against the extensions of a registry. */
public interface MessageLite {
    int lookup(ExtensionRegistry extensionRegistry, int value, boolean flag, int start);
}

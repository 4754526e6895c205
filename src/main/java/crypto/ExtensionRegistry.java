package crypto;

/** The extensions a caller makes known to message lookups. */
public interface ExtensionRegistry {
}

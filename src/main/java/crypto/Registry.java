/*
 * Static, process-wide table of key managers: registerKeyManager stores a manager, wrapped in a
 * container, and its new-key flag, both keyed by type URL, and getKeyManagerContainer looks the
 * container up again, failing with GeneralSecurityException when that URL was never registered.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/** The key managers by key type URL, and whether each key type may make new keys. */
public final class Registry {
    public static final Logger logger = Logger.getLogger(Registry.class.getName());
    public static final ConcurrentMap<String, KeyManagerContainer> keyManagerMap = new ConcurrentHashMap<>();
    public static final ConcurrentMap<String, Boolean> newKeyAllowedMap = new ConcurrentHashMap<>();

    private Registry() {
    }

    /**
     * Synchronized so concurrent registrations do not interleave their two puts; registering the
     * same URL again replaces both the manager and the flag.
     */
    public static synchronized void registerKeyManager(String typeUrl, KeyManager keyManager, boolean newKeyAllowed) {
        keyManagerMap.put(typeUrl, new KeyManagerContainer(keyManager));
        newKeyAllowedMap.put(typeUrl, newKeyAllowed);
    }

    public static KeyManagerContainer getKeyManagerContainer(String typeUrl) throws GeneralSecurityException {
        KeyManagerContainer container = keyManagerMap.get(typeUrl);
        if (container == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return container;
    }

    public static final class KeyManagerContainer {
        private final KeyManager keyManager;

        public KeyManagerContainer(KeyManager keyManager) {
            this.keyManager = keyManager;
        }

        public KeyManager getKeyManager() {
            return keyManager;
        }
    }
}

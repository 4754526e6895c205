/*
 * Holds its ModuleLoader and a HashSet of scope qualifiers, so a qualifier added twice is kept
 * once.
 */
package app.startup;

import java.util.HashSet;

import org.koin.core.qualifier.Qualifier;

/** The scopes the loaded modules declare. */
public final class ScopeRegistry {
    public final ModuleLoader loader;
    public final HashSet<Qualifier> scopeDefinitions = new HashSet<>();

    public ScopeRegistry(ModuleLoader loader) {
        this.loader = loader;
    }
}

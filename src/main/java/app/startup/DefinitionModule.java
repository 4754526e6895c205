package app.startup;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.Lazy;
import org.koin.core.qualifier.Qualifier;

/**
 * A module of definitions: mappings maps each key to a single instance made on first use,
 * eagerInstances holds those to make as soon as the module is loaded, scopes the scopes the module
 * declares.
 */
public final class DefinitionModule {
    public final HashMap<String, Lazy<?>> mappings = new HashMap<>();
    public final HashSet<Lazy<?>> eagerInstances = new HashSet<>();
    public final HashSet<Qualifier> scopes = new HashSet<>();
}

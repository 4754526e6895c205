package app.startup;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;

/**
 * The definitions of the loaded modules by key, and in eagerInstances the instances still to be
 * made eagerly.
 */
public final class InstanceRegistry {
    public final ModuleLoader loader;
    public final ConcurrentHashMap<String, Lazy<?>> instances = new ConcurrentHashMap<>();
    public final HashSet<Lazy<?>> eagerInstances = new HashSet<>();

    public InstanceRegistry(ModuleLoader loader) {
        this.loader = loader;
    }

    /** Adds the module's definitions; without allowOverride a key that is already there is refused. */
    public void loadModule(DefinitionModule module, boolean allowOverride) {
        for (Map.Entry<String, Lazy<?>> entry : module.mappings.entrySet()) {
            if (!allowOverride && instances.containsKey(entry.getKey())) {
                throw new IllegalStateException("Already existing definition for " + entry.getKey());
            }
            instances.put(entry.getKey(), entry.getValue());
        }
    }

    /** Makes each of the given instances now. */
    public void createEagerInstances(HashSet<Lazy<?>> eagerInstances) {
        for (Lazy<?> instance : eagerInstances) {
            instance.getValue();
        }
    }
}

package g5;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.startup.ModuleLoader;
import ib.a_2;
import kotlin.Lazy;

/**
 * The definitions of the loaded modules by key, and in c the instances still to be made eagerly.
 */
public final class u12 {
    public final ModuleLoader loader;
    public final ConcurrentHashMap<String, Lazy<?>> instances = new ConcurrentHashMap<>();
    public final HashSet<Lazy<?>> c = new HashSet<>();

    public u12(ModuleLoader loader) {
        this.loader = loader;
    }

    /** Adds the module's definitions; without allowOverride a key that is already there is refused. */
    public void b(a_2 module, boolean allowOverride) {
        for (Map.Entry<String, Lazy<?>> entry : module.a.entrySet()) {
            if (!allowOverride && instances.containsKey(entry.getKey())) {
                throw new IllegalStateException("Already existing definition for " + entry.getKey());
            }
            instances.put(entry.getKey(), entry.getValue());
        }
    }

    /** Makes each of the given instances now. */
    public void a(HashSet<Lazy<?>> eagerInstances) {
        for (Lazy<?> instance : eagerInstances) {
            instance.getValue();
        }
    }
}

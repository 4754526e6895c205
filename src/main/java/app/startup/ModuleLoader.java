/*
 * Registers lists of definition modules and then creates their eager instances. Each module goes
 * into the instance registry, and its eager entries join one shared list. Scopes from every module
 * are then added to the scope registry. Last, the collected eager instances are created and the
 * list is cleared.
 */
package app.startup;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.logger.EmptyLogger;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.time.MeasureKt;

public final class ModuleLoader {

    public final ScopeRegistry scopeRegistry = new ScopeRegistry(this);
    public final InstanceRegistry instanceRegistry = new InstanceRegistry(this);
    public Logger logger;

    public ModuleLoader() {
        // the map is created but not kept
        new ConcurrentHashMap<>();
        // An EmptyLogger starts as the default, so the DEBUG branch in loadModules runs only after
        // another logger is assigned.
        logger = new EmptyLogger();
    }

    /**
     * Every module is registered before any instance entries are added, and eagerInstances
     * collects entries across the whole list.
     */
    public final void loadModules(List<DefinitionModule> list, boolean allowOverride) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "modules");
        for (DefinitionModule module : list) {
            instanceRegistry.loadModule(module, allowOverride);
            // Entries from every module pile up here. For example, modules with 2 and 3 eager
            // entries give 5, all created in one call.
            instanceRegistry.eagerInstances.addAll(module.eagerInstances);
        }
        scopeRegistry.getClass();
        for (DefinitionModule module : list) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes);
        }
        if (logger.isAt(Level.DEBUG)) {
            logger.debug("create eager instances ...");
            double duration = MeasureKt.measureDuration(new ResetModulesAction(this));
            logger.debug("eager instances created in " + duration + " ms");
            // The timed action has already created and cleared the eager list, so returning here
            // skips the same step below.
            return;
        }
        instanceRegistry.createEagerInstances(instanceRegistry.eagerInstances);
        // Clearing keeps a later loadModules call from creating these instances again.
        instanceRegistry.eagerInstances.clear();
    }
}

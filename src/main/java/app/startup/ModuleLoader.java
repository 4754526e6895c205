package app.startup;

import g5.u12;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleLoader {

    public final lb.a_2 instanceRegistry = new lb.a_2(this);
    public final u12 definitionRegistry = new u12(this);
    public hb.c_2 logger;

    public ModuleLoader() {
        // the map is created but not kept
        new ConcurrentHashMap<>();
        logger = new hb.a_2();
    }

    /**
     * Every module is registered before any instance entries are added, and c collects entries
     * across the whole list.
     */
    public final void loadModules(List<ib.a_2> list, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "modules");
        u12 registry = definitionRegistry;
        for (ib.a_2 module : list) {
            registry.b(module, z);
            ((HashSet) registry.c).addAll(module.b);
        }
        instanceRegistry.getClass();
        for (ib.a_2 module : list) {
            instanceRegistry.b.addAll(module.d_4);
        }
        // With debug logging on, the same final step is timed through ResetModulesAction, then the
        // return stops it from running twice.
        if (logger.d(hb.b_2.DEBUG)) {
            hb.c_2 logger2 = logger;
            logger2.a("create eager instances ...");
            double m = f2.b_2.m(new ResetModulesAction(this));
            logger2.a("eager instances created in " + m + " ms");
            return;
        }
        u12 moduleRegistry = definitionRegistry;
        moduleRegistry.a((HashSet) moduleRegistry.c);
        ((HashSet) moduleRegistry.c).clear();
    }
}

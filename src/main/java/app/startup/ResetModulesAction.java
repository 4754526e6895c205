package app.startup;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ResetModulesAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ModuleLoader loader;

    /**
     * Runs the same hand-off-then-clear step as the end of loadModules, so eagerInstances is empty
     * afterwards.
     */
    @Override
    public Object invoke() {
        InstanceRegistry instanceRegistry = this.loader.instanceRegistry;
        instanceRegistry.createEagerInstances(instanceRegistry.eagerInstances);
        instanceRegistry.eagerInstances.clear();
        return Unit.INSTANCE;
    }

    public ResetModulesAction(ModuleLoader moduleLoader) {
        super(0);
        this.loader = moduleLoader;
    }
}

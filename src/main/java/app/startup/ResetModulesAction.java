package app.startup;

import kotlin.Unit;

import g5.u12;

import java.util.HashSet;

import kotlin.jvm.internal.Lambda;

public final class ResetModulesAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ModuleLoader loader;

    /**
     * Runs the same hand-off-then-clear step as the end of loadModules, so c is empty afterwards.
     */
    @Override
    public Object invoke() {
        u12 moduleRegistry = this.loader.definitionRegistry;
        moduleRegistry.a((HashSet) moduleRegistry.c);
        ((HashSet) moduleRegistry.c).clear();
        return Unit.INSTANCE;
    }

    public ResetModulesAction(ModuleLoader moduleLoader) {
        super(0);
        this.loader = moduleLoader;
    }
}

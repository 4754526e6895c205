package app.startup;

import f9.l_2;

import g5.u12;

import java.util.HashSet;

import p9.i_2;

public final class ResetModulesAction extends i_2 implements o9.a_2 {
    public final ModuleLoader loader;

    /**
     * Runs the same hand-off-then-clear step as the end of loadModules, so c is empty afterwards.
     */
    @Override
    public Object d() {
        u12 moduleRegistry = this.loader.definitionRegistry;
        moduleRegistry.a((HashSet) moduleRegistry.c);
        ((HashSet) moduleRegistry.c).clear();
        return l_2.a;
    }

    public ResetModulesAction(ModuleLoader moduleLoader) {
        super(0);
        this.loader = moduleLoader;
    }
}

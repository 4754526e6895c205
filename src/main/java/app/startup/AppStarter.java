package app.startup;

import p9.e_2;

public final class AppStarter {
    public final ModuleLoader loader = new ModuleLoader();
    /**
     * Passed as the second argument to loadModules; stays true unless changed before loading.
     */
    public boolean eagerInstances = true;

    public AppStarter(e_2 marker) {}

    public AppStarter() {}
}

/*
 * Holds a ModuleLoader and the eager-instances flag passed when modules load.
 */
package app.startup;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppStarter {
    public final ModuleLoader loader = new ModuleLoader();
    /**
     * Starts true; LoadModulesAction reads it at invoke time.
     */
    public boolean eagerInstances = true;

    public AppStarter(DefaultConstructorMarker marker) {}

    public AppStarter() {}
}

package app.startup;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.internal.Lambda;

public final class LoadModulesAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final AppStarter starter;
    public final List<DefinitionModule> modules;

    @Override
    public Object invoke() {
        AppStarter appStarter = this.starter;
        List<DefinitionModule> list = this.modules;
        // eagerInstances is read when invoke runs, not when this action is built, so later changes
        // to the flag still apply.
        appStarter.loader.loadModules(list, appStarter.eagerInstances);
        return Unit.INSTANCE;
    }

    public LoadModulesAction(AppStarter appStarter, List<DefinitionModule> list) {
        super(0);
        this.starter = appStarter;
        this.modules = list;
    }
}

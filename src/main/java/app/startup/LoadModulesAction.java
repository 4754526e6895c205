package app.startup;

import f9.l_2;

import java.util.List;

import p9.i_2;

public final class LoadModulesAction extends i_2 implements o9.a_2 {
    public final AppStarter starter;
    public final List<ib.a_2> modules;

    @Override
    public Object d() {
        AppStarter appStarter = this.starter;
        List<ib.a_2> list = this.modules;
        // eagerInstances is read when d runs, not when this action is built, so later changes to
        // the flag still apply.
        appStarter.loader.loadModules(list, appStarter.eagerInstances);
        return l_2.a;
    }

    public LoadModulesAction(AppStarter appStarter, List<ib.a_2> list) {
        super(0);
        this.starter = appStarter;
        this.modules = list;
    }
}

package lb;

import java.util.HashSet;

import app.startup.ModuleLoader;
import org.koin.core.qualifier.Qualifier;

/** The scopes the loaded modules declare. */
public final class a_2 {
    public final ModuleLoader loader;
    public final HashSet<Qualifier> b = new HashSet<>();

    public a_2(ModuleLoader loader) {
        this.loader = loader;
    }
}

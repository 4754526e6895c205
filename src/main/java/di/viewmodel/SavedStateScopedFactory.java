package di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import definitions.BeanDefinition;
import intrinsics.Checks;
import scopes.Scope;

/**
 * Same scope-based resolution as ScopedViewModelFactory, but on a saved-state base, so a registry
 * owner is required at construction.
 */
public final class SavedStateScopedFactory<T extends ViewModel> extends androidx.lifecycle.a_2 {
    public final BeanDefinition<T> definition;
    public final Scope scope;

    public SavedStateScopedFactory(Scope scope, BeanDefinition<T> beanDefinition) {
        // The owner check has to run inside the super call, because no statement may come before
        // super(). It throws IllegalStateException when the definition has no registry owner.
        super(requireRegistryOwner(scope, beanDefinition), beanDefinition.defaultArgs);
        this.scope = scope;
        this.definition = beanDefinition;
    }

    // Checks the scope and returns the registry owner the superclass constructor needs.
    private static <T extends ViewModel> SavedStateRegistryOwner requireRegistryOwner(Scope scope, BeanDefinition<T> beanDefinition) {
        Checks.checkNotNullParameter(scope, "scope");
        SavedStateRegistryOwner savedStateRegistryOwner = beanDefinition.registryOwner;
        if (savedStateRegistryOwner != null) {
            return savedStateRegistryOwner;
        }
        throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner".toString());
    }
}

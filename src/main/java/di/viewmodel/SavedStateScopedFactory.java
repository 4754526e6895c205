/*
 * Builds view models that need a SavedStateHandle by resolving them from a Koin scope. The
 * constructor requires the definition to carry a saved-state registry owner and passes it, with
 * the definition's initial state, to the superclass. create() then asks the scope for the
 * definition's class and qualifier. It passes a parameter provider that puts the handle ahead of
 * any parameters the definition supplies.
 */
package di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistryOwner;
import org.koin.androidx.viewmodel.ViewModelParameter;
import intrinsics.Checks;
import org.koin.core.scope.Scope;

public final class SavedStateScopedFactory<T extends ViewModel> extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final ViewModelParameter<T> definition;
    public final Scope scope;

    public SavedStateScopedFactory(Scope scope, ViewModelParameter<T> beanDefinition) {
        // The owner check runs inside the super(...) arguments, since no statement may come before
        // super; without an owner, construction fails with IllegalStateException.
        super(requireRegistryOwner(scope, beanDefinition), beanDefinition.getInitialState());
        this.scope = scope;
        this.definition = beanDefinition;
    }

    // Resolves the definition from the scope, with the saved-state handle put first in its parameters.
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> cls, SavedStateHandle handle) {
        // The scope invokes the provider when resolving, so the definition's own parameter
        // function runs at creation time, once the handle exists.
        return (T) scope.get(definition.getClazz(), definition.getQualifier(), new ScopeListProvider((SavedStateScopedFactory<ViewModel>) this, handle));
    }

    // Checks the scope and returns the registry owner the superclass constructor needs.
    private static <T extends ViewModel> SavedStateRegistryOwner requireRegistryOwner(Scope scope, ViewModelParameter<T> beanDefinition) {
        Checks.checkNotNullParameter(scope, "scope");
        // The registry owner comes from the definition, so the scope argument is only null-checked
        // here.
        SavedStateRegistryOwner savedStateRegistryOwner = beanDefinition.getRegistryOwner();
        if (savedStateRegistryOwner != null) {
            return savedStateRegistryOwner;
        }
        throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner".toString());
    }
}

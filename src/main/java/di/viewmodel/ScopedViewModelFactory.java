/*
 * Factory counterpart without saved state. create() resolves the view model from the Koin scope
 * using the definition's class, qualifier and parameter function.
 */
package di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import intrinsics.Checks;
import org.koin.core.scope.Scope;

public final class ScopedViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {
    public final ViewModelParameter<T> definition;
    public final Scope scope;

    public ScopedViewModelFactory(Scope scope, ViewModelParameter<T> definition) {
        Checks.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.definition = definition;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Scope scope = this.scope;
        ViewModelParameter beanDefinition = this.definition;
        // The class passed in by the ViewModelProvider is not consulted; the definition's class
        // decides what is built.
        return (T) scope.get(beanDefinition.getClazz(), beanDefinition.getQualifier(), beanDefinition.getParameters());
    }
}

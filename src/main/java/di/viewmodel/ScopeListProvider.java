/*
 * Supplies the parameters for a saved-state view model. It invokes the definition's own parameter
 * function if there is one and falls back to an empty holder. It then inserts the saved-state
 * handle at index 0, so the handle is always the first parameter.
 */
package di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function0;
import intrinsics.Checks;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

public final class ScopeListProvider extends Lambda implements Function0 {
    public final SavedStateScopedFactory<ViewModel> factory;
    public final SavedStateHandle store;

    public ScopeListProvider(SavedStateScopedFactory<ViewModel> savedStateScopedFactory, SavedStateHandle value) {
        super(0);
        this.factory = savedStateScopedFactory;
        this.store = value;
    }

    @Override
    public Object invoke() {
        Function0<ParametersHolder> parameters = this.factory.definition.getParameters();
        ParametersHolder parametersHolder = null;
        if (parameters != null) {
            parametersHolder = parameters.invoke();
        }
        // Covers both a definition with no parameter function and one whose function returns null.
        if (parametersHolder == null) {
            parametersHolder = new ParametersHolder();
        }
        SavedStateHandle owner = this.store;
        Checks.checkNotNullParameter(owner, "value");
        // Inserting at index 0 shifts existing parameters: (a, b) becomes (handle, a, b).
        parametersHolder.insert(0, owner);
        return parametersHolder;
    }
}

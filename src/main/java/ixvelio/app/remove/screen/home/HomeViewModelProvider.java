/*
 * Supplies the lazy value for HomeActivity.viewModel: when invoked, it asks Koin for a
 * HomeBitmapState held in the owner's ViewModelStore. It passes null for both the qualifier and
 * the parameters.
 */
package ixvelio.app.remove.screen.home;

import androidx.lifecycle.ViewModelStoreOwner;

import app.home.actions.HomeBitmapState;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

public final class HomeViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(HomeBitmapState.class), null);
    }

    /**
     * Accepts a qualifier and parameters but keeps neither; only the owner is stored.
     */
    public HomeViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}

package modules

import app.editor.coroutines.EditPhotoViewModel
import app.home.actions.HomeBitmapState
import imagepicker.EditorViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The screens' view models: home, image picker and editor. They share the one BitmapHandler.
 */
class ViewModelModule {
    companion object {
        @JvmField
        val INSTANCE: Module = module {
            viewModel { HomeBitmapState(get(), androidContext()) }
            viewModel { EditorViewModel(get(), androidContext()) }
            viewModel { EditPhotoViewModel(get(), androidContext(), get()) }
        }
    }
}

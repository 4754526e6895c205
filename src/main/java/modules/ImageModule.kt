package modules

import bitmap.BitmapHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * One BitmapHandler for the whole app.
 */
class ImageModule {
    companion object {
        @JvmField
        val INSTANCE: Module = module {
            single { BitmapHandler(androidContext()) }
        }
    }
}

package modules

import api.EraseApi
import ixvelio.app.remove.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The detect/erase server client. Its address is the string resource api_base_url.
 */
class NetworkModule {
    companion object {
        @JvmField
        val INSTANCE: Module = module {
            single {
                Retrofit.Builder()
                    .baseUrl(androidContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EraseApi::class.java)
            }
        }
    }
}

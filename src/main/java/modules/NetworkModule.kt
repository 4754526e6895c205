package modules

import android.content.Context
import api.EraseApi
import ixvelio.app.remove.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The detect/erase server client. Its address is the setting api_base_url (shared preferences
 * "settings"), by default the string resource api_base_url.
 */
class NetworkModule {
    companion object {
        @JvmField
        val INSTANCE: Module = module {
            single {
                Retrofit.Builder()
                    .baseUrl(
                        androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
                            .getString("api_base_url", null) ?: androidContext().getString(R.string.api_base_url)
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EraseApi::class.java)
            }
        }
    }
}

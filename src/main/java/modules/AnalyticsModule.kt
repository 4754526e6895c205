package modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Started with the others; nothing in the app resolves a definition from it.
 */
class AnalyticsModule {
    companion object {
        @JvmField
        val INSTANCE: Module = module {}
    }
}

package android.mivaro.module.manager

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Wraps an activity's base context so its resources use the app's locale. */
class LocaleContextWrapper private constructor() {

    fun wrapContext(context: Context?): Context? {
        if (context == null) return null
        // A copy, so the context's own configuration stays unchanged.
        val config = Configuration(context.resources.configuration)
        // Read at call time, so a later change to the default locale affects only contexts wrapped
        // after it.
        config.setLocale(Locale.getDefault())
        return context.createConfigurationContext(config)
    }

    companion object {
        private val instance = LocaleContextWrapper()

        @JvmStatic
        fun getInstance() = instance
    }
}

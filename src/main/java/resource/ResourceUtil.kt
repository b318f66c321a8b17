package resource

import android.mivaro.module.LocalApplication

/** Strings from the app's resources, for code without a context. */
object ResourceUtil {
    /**
     * Resolves with the application's configuration, not an Activity's. An unknown id throws
     * Resources.NotFoundException.
     */
    @JvmStatic
    fun getString(id: Int): String = LocalApplication.getAppContext().getString(id)
}

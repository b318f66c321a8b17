package android.mivaro.module.task

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.PreferenceUtil

/** The server the environment dialog switched to, or null while none is saved. */
object TaskUrlProvider {
    @JvmStatic
    fun getUrl(): String? =
        (PreferenceUtil.get(LocalApplication.getAppContext(), ServerConfig.KEY_BASE_URL, "") as String)
            .ifEmpty { null }
}

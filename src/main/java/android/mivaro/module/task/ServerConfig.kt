package android.mivaro.module.task

import android.mivaro.module.BuildConfig
import android.mivaro.module.LocalApplication
import android.mivaro.module.util.PreferenceUtil

/** The account server's base URL: the one the environment dialog saved, else the build's. */
object ServerConfig {
    const val KEY_BASE_URL = "net_base_url"

    @JvmStatic
    fun getBaseUrl(): String {
        val url = PreferenceUtil.get(LocalApplication.getAppContext(), KEY_BASE_URL, "") as String
        // The URL ends with a slash either way, as Retrofit base URLs must. A saved "…/api"
        // becomes "…/api/".
        return (url.ifEmpty { BuildConfig.SERVER_URL }).let { if (it.endsWith("/")) it else "$it/" }
    }
}

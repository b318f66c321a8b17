package android.mivaro.module.task

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.PreferenceUtil

/** The task URL, a whole endpoint for requests to the known hosts, or null while none is saved. */
object TaskUrlProvider {
    const val KEY_TASK_URL = "task_url"

    @JvmStatic
    fun getUrl(): String? =
        (PreferenceUtil.get(LocalApplication.getAppContext(), KEY_TASK_URL, "") as String)
            .ifEmpty { null }
}

package activity

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.PreferenceUtil
import session.SessionService

/** The session service: keeps the signed-in account's access token in the app's settings. */
class SessionStore private constructor() : SessionService {

    /**
     * A missing value and an empty one both return null, and TokenInterceptor then sends no
     * Authorization header.
     */
    fun getToken(): String? =
        (PreferenceUtil.get(LocalApplication.getAppContext(), KEY_TOKEN, "") as String).ifEmpty { null }

    override fun clearSession() = PreferenceUtil.remove(LocalApplication.getAppContext(), KEY_TOKEN)

    companion object {
        const val KEY_TOKEN = "access_token"
        private val instance = SessionStore()

        @JvmStatic
        fun getInstance() = instance
    }
}

package android.mivaro.module.data.entry

/**
 * hasPassword is never null, unlike uid and username, which may be absent.
 */
data class UserInfo(val uid: String?, val username: String?, val hasPassword: Boolean)

package android.mivaro.module.data.entry

/** The app configuration of a tenant, as key/value pairs. */
data class AppConfigRes(val code: Int, val success: Boolean, val data: Map<String, String>?)

package android.mivaro.module.util

import android.content.Context

/** The app's settings (one shared-preferences file); values keep the type of the default. */
object PreferenceUtil {
    private const val FILE = "mivaro_prefs"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun get(context: Context, key: String, default: Any): Any {
        val p = prefs(context)
        // The default's runtime type picks the getter. A value stored under the same key with
        // another type makes the getter throw ClassCastException.
        return when (default) {
            is String -> p.getString(key, default) ?: default
            is Int -> p.getInt(key, default)
            is Long -> p.getLong(key, default)
            is Boolean -> p.getBoolean(key, default)
            is Float -> p.getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported type: ${default.javaClass}")
        }
    }

    @JvmStatic
    fun put(context: Context, key: String, value: Any) {
        val e = prefs(context).edit()
        // Any other type, such as Double, throws before apply, so nothing is written.
        when (value) {
            is String -> e.putString(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Boolean -> e.putBoolean(key, value)
            is Float -> e.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported type: ${value.javaClass}")
        }
        // apply writes to disk in the background. A get right after already sees the new value in
        // memory.
        e.apply()
    }

    @JvmStatic
    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}

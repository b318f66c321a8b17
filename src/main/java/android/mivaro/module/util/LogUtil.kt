package android.mivaro.module.util

import android.mivaro.module.LocalApplication
import android.util.Log

/** Debug logging, written only in debug builds. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        if (LocalApplication.isDebug) Log.d(tag, msg)
    }

    @JvmStatic
    fun log(msg: String) = d(TAG, msg)

    @JvmStatic
    fun info(msg: String) {
        if (LocalApplication.isDebug) Log.i(TAG, msg)
    }

    private const val TAG = "LocalApp"
}

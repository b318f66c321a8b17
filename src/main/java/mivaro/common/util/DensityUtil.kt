/*
 * Converts between px and dp using the application context's display density, and reads strings
 * through the current activity.
 */
package mivaro.common.util

import android.mivaro.module.LocalApplication
import android.mivaro.module.util.ActivityStack

fun pxToDp(px: Float): Float {
    val context = LocalApplication.getInstance().applicationContext
    context?.let {
        val resources = it.resources
        val metrics = resources.displayMetrics
        return px / metrics.density
    }
    // Returned when the application context is null.
    return 0f
}

/**
 * dp转px
 */
fun dpToPx(dp: Float): Int {
    val context = LocalApplication.getInstance().applicationContext
    context?.let {
        val resources = it.resources
        val metrics = resources.displayMetrics
        // Rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * metrics.density + 0.5f).toInt()
    }
    return 0
}

fun pxToDp(px: Int): Float {
    return pxToDp(px.toFloat())
}

fun dpToPx(dp: Int): Int {
    return dpToPx(dp.toFloat())
}

fun getActivityString(resId: Int): String {
    // Empty string when no activity is current.
    return ActivityStack.getInstance().currentActivity?.getString(resId) ?: ""
}

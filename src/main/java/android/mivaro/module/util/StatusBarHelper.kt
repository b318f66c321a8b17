package android.mivaro.module.util

import android.app.Activity
import android.view.View

/** Lays screens out under a transparent status bar. */
object StatusBarHelper {
    @Suppress("DEPRECATION")
    fun layoutFullscreen(view: View) {
        // ORs into the existing flags, so other system UI flags stay set. Content then draws under
        // the status bar.
        view.systemUiVisibility = view.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** darkIcons: dark status bar text; fitSystemWindows: keep the content below the bar. */
    @Suppress("DEPRECATION")
    fun setStatusBar(activity: Activity, darkIcons: Boolean, fitSystemWindows: Boolean, color: Int) {
        val window = activity.window
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (darkIcons) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit and leaves the other flags as they were.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        activity.findViewById<View>(android.R.id.content)?.fitsSystemWindows = fitSystemWindows
    }
}

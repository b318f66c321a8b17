package android.mivaro.module.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import android.view.WindowManager

/** Status bar height, and the vendor calls for dark status-bar icons (false where the system lacks them). */
object StatusBarUtils {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such dimen.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setMiuiStatusBarDarkMode(window: Window, dark: Boolean): Boolean = try {
        // The flag comes from MIUI's own class. Where that class or field is missing, the catch
        // returns false.
        val flag = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null)
        window.javaClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(window, if (dark) flag else 0, flag)
        true
    } catch (e: ReflectiveOperationException) {
        false
    }

    @JvmStatic
    fun setMeizuStatusBarDarkMode(window: Window, dark: Boolean): Boolean = try {
        val params = window.attributes
        val bit = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            .apply { isAccessible = true }.getInt(null)
        val flags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags").apply { isAccessible = true }
        val value = flags.getInt(params)
        // Sets or clears only the dark-icon bit. The attributes must be assigned back to the
        // window for the change to apply.
        flags.setInt(params, if (dark) value or bit else value and bit.inv())
        window.attributes = params
        true
    } catch (e: ReflectiveOperationException) {
        false
    }
}

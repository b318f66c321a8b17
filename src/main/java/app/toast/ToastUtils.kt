/*
 * Shows bottom-aligned toasts through Toaster using CustomToastStyle; init must receive the
 * Application before either show method is used.
 */
package app.toast

import android.app.Application
import android.graphics.drawable.Drawable
import android.mivaro.module.LocalApplication
import android.mivaro.module.R
import android.view.Gravity
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster

object ToastUtils {
    @JvmStatic
    fun showToastWithIcon(text: CharSequence?, icon: Drawable? = null) {
        val params = ToastParams()
        params.text = text ?: ""
        // The y offset is 155 dp, converted to pixels with the application context, and null text
        // becomes an empty string.
        params.style = CustomToastStyle(
            R.layout.layout_toast_custom_view, Gravity.BOTTOM,0, util.ToastUtils.dp2px(
                LocalApplication.getInstance().applicationContext, 155F), icon)
        Toaster.show(params)
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        val params = ToastParams()
        params.text = text ?: ""
        // Uses the same style as showToastWithIcon but passes no icon, so the icon view is hidden.
        params.style = CustomToastStyle(
            R.layout.layout_toast_custom_view, Gravity.BOTTOM,0, util.ToastUtils.dp2px(
                LocalApplication.getInstance().applicationContext, 155F), null)
        Toaster.show(params)
    }

    @JvmStatic
    fun init(app: Application) {
        Toaster.init(app)
    }
}

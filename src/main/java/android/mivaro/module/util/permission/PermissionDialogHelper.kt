/*
 * Static wrappers, marked @JvmStatic so Java can call them on the object, that forward to the
 * Context.showDialog extension.
 */
package android.mivaro.module.util.permission

import android.content.Context
import androidx.annotation.StringRes

object PermissionDialogHelper {
    @JvmStatic
    fun showDialogForResource(
        context: Context,
        @StringRes contentId: Int,
        negativeCallback: PermissionCallback? = null,
        positiveCallback: PermissionCallback
    ) {
        // Resolves the string resource here rather than calling the showDialogForResource
        // extension; the shown text is the same.
        context.showDialog(
            context.getString(contentId),
            negativeCallback,
            positiveCallback
        )
    }

    @JvmStatic
    fun showDialog(
        context: Context,
        content: String,
        negativeCallback: PermissionCallback? = null,
        positiveCallback: PermissionCallback
    ) {
        context.showDialog(
            content,
            negativeCallback,
            positiveCallback
        )
    }

}

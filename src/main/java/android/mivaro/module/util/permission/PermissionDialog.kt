/*
 * Context extensions that show a bottom permission dialog with the given text and fixed next and
 * cancel labels; the resource variant resolves its string and delegates to showDialog.
 */
package android.mivaro.module.util.permission

import android.content.Context
import android.mivaro.module.R
import androidx.annotation.StringRes
import com.mivaro.module.res.BottomPermissionDialog

fun Context.showDialog(
    content: String,
    negativeCallback: PermissionCallback? = null, positiveCallback: PermissionCallback,
) {
    BottomPermissionDialog(this).configureAndShow(
        content,
        getString(R.string.next),
        getString(R.string.cancel),
        positiveCallback = {
            dismiss()
            positiveCallback.onCallback()
        },
        negativeCallback = {
            dismiss()
            negativeCallback?.onCallback()
        })
}

fun Context.showDialogForResource(
    @StringRes contentId: Int,
    negativeCallback: PermissionCallback? = null,
    positiveCallback: PermissionCallback,
) {
    showDialog(
        getString(contentId),
        negativeCallback,
        positiveCallback
    )
}

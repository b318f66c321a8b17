/*
 * Shows a centred confirm popup that a tap outside or the back key cannot close. show fills in the
 * texts and hides the title or the negative button when that text is empty. It then binds
 * debounced listeners that record the click and pass the popup to the matching callback, and
 * finally displays it. A click does not close the popup by itself, so callbacks that want it gone
 * must dismiss the instance they receive.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.sdk.countly.ClickTracker
import razerdp.basepopup.BasePopupWindow
import mivaro.common.util.setDebouncedClickListener

class BottomConfirmDialog(context: Context) : BasePopupWindow(context) {

    private val negativeButton: TextView
    private val positiveButton: TextView
    private val contentText: TextView
    private val titleText: TextView

    init {
        setPopupGravity(Gravity.CENTER)
        // With outside taps and the back key both disabled, only code can close this popup.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.common_dialog_bottom_confirm)
        // The lookups only work because setContentView has already run.
        negativeButton = findViewById(R.id.tv_negative)
        positiveButton = findViewById(R.id.tv_positive)
        contentText = findViewById(R.id.tv_content)
        titleText = findViewById(R.id.tv_title)
    }

    fun show(
        title: String? = "",
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: (BottomConfirmDialog) -> Unit,
        negativeCallback: ((BottomConfirmDialog) -> Unit)? = null
    ) {
        contentText.text = content
        negativeButton.text = negative
        positiveButton.text = positive
        titleText.text = title

        // TextUtils.isEmpty is true for both null and empty text. For example, negative "" gives
        // GONE, while "Cancel" gives VISIBLE.
        negativeButton.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        titleText.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE

        negativeButton.setDebouncedClickListener { view ->
            ClickTracker.trackClick("com/mivaro/module/res/BottomConfirmDialog", view)
            // When negativeCallback is null, the click is recorded and nothing else happens.
            negativeCallback?.invoke(this@BottomConfirmDialog)
        }
        positiveButton.setDebouncedClickListener { view ->
            ClickTracker.trackClick("com/mivaro/module/res/BottomConfirmDialog", view)
            positiveCallback.invoke(this@BottomConfirmDialog)
        }
        showPopupWindow()
    }

    fun show(
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: (BottomConfirmDialog) -> Unit,
        negativeCallback: ((BottomConfirmDialog) -> Unit)? = null
    ) {
        // Passing an empty title hides the title view through the visibility check above.
        show(
            title = "",
            content = content,
            positive = positive,
            negative = negative,
            positiveCallback = positiveCallback,
            negativeCallback = negativeCallback
        )
    }

}

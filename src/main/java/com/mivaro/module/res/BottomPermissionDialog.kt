/*
 * Shows a centered modal popup with a message and up to two text buttons, built from the
 * common_dialog_bottom_next layout. The init block inflates that layout and binds its views once.
 * configureAndShow must then be called to fill in the labels, attach the button handlers and
 * display the popup. Outside taps and the back key are both disabled, so the popup closes only
 * through code run from a button callback.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.sdk.countly.ClickTracker
import razerdp.basepopup.BasePopupWindow
import mivaro.common.util.setDebouncedClickListener

class BottomPermissionDialog(context: Context) :
    BasePopupWindow(context) {

    private val titleText: TextView
    private val contentText: TextView
    private val negativeText: TextView
    private val positiveText: TextView
    private val iconImage: ImageView

    /**
     * Each callback gets the dialog as its receiver, so it can call dismiss() directly; the
     * handlers here only record the tap and then run the callback. A null negative label hides
     * that button the same way the empty default does.
     */
    fun configureAndShow(
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: (BottomPermissionDialog.() -> Unit),
        negativeCallback: (BottomPermissionDialog.() -> Unit)? = null
    ) {
        contentText.text = content
        negativeText.text = negative
        positiveText.text = positive
        // The negative button is hidden when it has no label
        negativeText.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE

        negativeText.setDebouncedClickListener {
            ClickTracker.trackClick("com/mivaro/module/res/BottomPermissionDialog", it)
            negativeCallback?.invoke(this@BottomPermissionDialog)
        }
        positiveText.setDebouncedClickListener {
            ClickTracker.trackClick("com/mivaro/module/res/BottomPermissionDialog", it)
            positiveCallback.invoke(this@BottomPermissionDialog)
        }
        showPopupWindow()
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        // The layout must be set before the findViewById lookups below, because they resolve
        // against it.
        setContentView(R.layout.common_dialog_bottom_next)
        negativeText = findViewById(R.id.tv_negative)
        positiveText = findViewById(R.id.tv_positive)
        contentText = findViewById(R.id.tv_content)
        titleText = findViewById(R.id.tv_title)
        iconImage = findViewById(R.id.iv_icon)

    }
}

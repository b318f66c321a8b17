/*
 * Shows a centered confirmation popup with a message, a required positive button and an optional
 * negative button, using the common_dialog_center_confirm layout. Construction inflates the layout
 * and binds the views, and configureAndShow then fills the labels, attaches the click handlers and
 * opens the popup. Neither an outside tap nor the back key closes it, so the caller's callbacks
 * decide when it goes away. Showing and dismissing both use a 300 ms fade.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.sdk.countly.ClickTracker
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import mivaro.common.util.setDebouncedClickListener

class CenterConfirmDialog(context: Context) :
    BasePopupWindow(context) {

    private val contentText: TextView
    private val negativeText: TextView
    private val positiveText: TextView

    /**
     * Callbacks run with this dialog as the receiver, so a callback can call dismiss() itself;
     * nothing in these handlers closes the popup. If a negative label is given but
     * negativeCallback is null, tapping that button is only recorded.
     */
    fun configureAndShow(
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: (CenterConfirmDialog.() -> Unit),
        negativeCallback: (CenterConfirmDialog.() -> Unit)? = null
    ) {
        contentText.text = content
        negativeText.text = negative
        positiveText.text = positive
        // The negative button is hidden when it has no label
        negativeText.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE

        negativeText.setDebouncedClickListener {
            // The tap is recorded under this dialog's class path before the caller's callback
            // runs.
            ClickTracker.trackClick("com/mivaro/module/res/CenterConfirmDialog", it)
            negativeCallback?.invoke(this@CenterConfirmDialog)
        }
        positiveText.setDebouncedClickListener {
            ClickTracker.trackClick("com/mivaro/module/res/CenterConfirmDialog", it)
            positiveCallback.invoke(this@CenterConfirmDialog)
        }
        showPopupWindow()
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        // The layout is set first, because the three view lookups that follow read from it.
        setContentView(R.layout.common_dialog_center_confirm)
        negativeText = findViewById(R.id.tv_negative)
        positiveText = findViewById(R.id.tv_positive)
        contentText = findViewById(R.id.tv_content)
    }

    /**
     * The popup fades in over 300 ms when shown, and the dismiss animation below fades it out over
     * the same 300 ms.
     */
    protected override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN.apply {
                duration(300L)
            })
            .toShow()
    }

    protected override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT.apply {
                duration(300L)
            })
            .toDismiss()
    }
}

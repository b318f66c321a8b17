/*
 * Shows a centered acknowledgement popup with a title, a message and a single button, using the
 * common_dialog_center_know_title layout. The init block inflates the layout and binds its three
 * views, and configureAndShow sets the texts, wires the button and opens the popup. Because
 * outside taps and the back key are disabled, the button callback is the only shown path that can
 * close it. The popup fades in and out over 300 ms.
 */
package com.mivaro.module.res

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.sdk.countly.ClickTracker
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import mivaro.common.util.setDebouncedClickListener

class CenterTitleKnowDialog(context: Context) :
    BasePopupWindow(context) {

    private val contentText: TextView
    private val titleText: TextView
    private val positiveText: TextView

     /**
      * All three strings are required, and there is no second button. The callback receives the
      * dialog as its receiver, so it can call dismiss(); the click handler itself only records the
      * tap and runs the callback.
      */
     fun configureAndShow(title:String,content:String,positive:String,positiveCallback:(CenterTitleKnowDialog.()->Unit)) {
        titleText.text = title
        contentText.text = content
        positiveText.text = positive

        positiveText.setDebouncedClickListener {
            ClickTracker.trackClick("com/mivaro/module/res/CenterTitleKnowDialog", it)
            positiveCallback.invoke(this@CenterTitleKnowDialog)
        }
        showPopupWindow()
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        // The layout has to be in place before the findViewById calls below resolve their views.
        setContentView(R.layout.common_dialog_center_know_title)
        positiveText = findViewById(R.id.tv_positive)
        contentText = findViewById(R.id.tv_content)
        titleText = findViewById(R.id.tv_title)
    }

    /**
     * The popup fades in over 300 ms, matching the 300 ms fade-out used on dismiss.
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

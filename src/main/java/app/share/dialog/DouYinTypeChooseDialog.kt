/*
 * Shows a borderless dialog with a close button and two share choices. Each choice passes the
 * media, a scene constant and the title to the caller's share callback and then closes the dialog.
 * Every click is reported to the click tracker first. The caller's onDismiss runs after every
 * dismiss, including back-press cancels, since cancel goes through dismiss.
 */
package app.share.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.thumbnail.ThumbnailSource
import com.mivaro.sdk.countly.ClickTracker
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.handler.DouYinShareHandler

class DouYinTypeChooseDialog(
    activity: Activity,
    private val media: ThumbnailSource,
    private val title: String,
    private val share: (ThumbnailSource, Int, String) -> Unit,
    private val onDismiss: () -> Unit
) : Dialog(activity) {

    init {
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_douyin_choose)
        val close = findViewById<ImageView>(R.id.dialog_close)
        val postToDouyin = findViewById<TextView>(R.id.post_to_douyin)
        val shareWithFriends = findViewById<TextView>(R.id.share_with_friends)
        close.setOnClickListener {
            onCloseClick(it)
        }
        postToDouyin.setOnClickListener {
            onPostToDouyinClick(it)
        }
        shareWithFriends.setOnClickListener {
            onShareWithFriendsClick(it)
        }
        // A transparent window background lets the layout's own shape and corners show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismiss() {
        // The superclass runs first, so onDismiss fires after the dialog is already closing.
        super.dismiss()
        onDismiss.invoke()
    }

    private fun onCloseClick(view: View?) {
        ClickTracker.trackClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", view)
        dismiss()
    }

    private fun onPostToDouyinClick(view: View?) {
        ClickTracker.trackClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", view)
        // share runs before dismiss, so the share callback always comes before onDismiss.
        share.invoke(media, DouYinShareHandler.SCENE_WEB, title)
        dismiss()
    }

    private fun onShareWithFriendsClick(view: View?) {
        ClickTracker.trackClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", view)
        share.invoke(media, DouYinShareHandler.SCENE_APP, title)
        dismiss()
    }
}

/*
 * Collects share text, a thumbnail source and a result listener through chained setters, then on
 * show() asks the ShareManager singleton which platforms are supported and which entries are
 * available, and opens a ShareBoard at the bottom of the activity's window. The board's callbacks
 * route a chosen platform back into ShareManager.share with the stored media, content and
 * listener, while a cancel reports SharePlatform.NONE to the listener. setMedia must run before a
 * platform is picked, because media is only read at that point.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.util.Log
import android.view.Gravity
import app.thumbnail.ThumbnailSource
import com.mivaro.sdk.share.popup.ShareActionListener
import com.mivaro.sdk.share.popup.ShareBoard
import callback.DismissCallback
import java.lang.ref.WeakReference

class ShareDialogBuilder(activity: Activity) {

    private var mActivity: Activity = WeakReference(activity).get() as Activity
    /**
     * Stays empty until setContent runs; setContent also maps null to empty, so share always gets
     * a non-null string.
     */
    private var content:String=""
    private var listener: ShareListener?=null
    /**
     * Must be set through setMedia before the user picks a platform; reading it earlier throws
     * UninitializedPropertyAccessException inside the board's callbacks.
     */
    private lateinit var media: ThumbnailSource
    fun show() {
        Log.i("jdoe","open: ")
        val manager = ShareManager.getInstance()
        // Each query yields a nullable Boolean, where null means unknown and is resolved by the
        // defaults when the board is built.
        val qqSupport = manager.isQqSupported(mActivity.applicationContext)
        val wxSupport = manager.isWeixinSupported(mActivity.applicationContext)
        val wbSupport = manager.isSinaSupported(mActivity.applicationContext)
        val fsSupport = manager.isFeishuSupported(mActivity.applicationContext)
        val rbSupport = manager.isRedbookSupported(mActivity.applicationContext)
        // Unlike the other queries, this one receives the activity itself rather than its
        // application context.
        val dsSupport =manager.isDouyinSupported(mActivity)
        val qqVisible = manager.isQqAvailable(mActivity.applicationContext)
        val wxVisible = manager.isWeixinAvailable(mActivity.applicationContext)
        val wbVisible = manager.isSinaAvailable(mActivity.applicationContext)
        val fsVisible = manager.isFeishuAvailable(mActivity.applicationContext)
        val rbVisible = manager.isRedbookAvailable(mActivity.applicationContext)
        // Douyin has two flags, posting and sending to friends; both default to false when
        // unknown.
        val dsPostVisible =manager.isDouyinPostAvailable(mActivity.applicationContext)
        val dsFriendVisible =manager.isDouyinFriendAvailable(mActivity.applicationContext)

        val canDownload =manager.isDownloadAvailable(mActivity.applicationContext)
        val canCopyHref =manager.isCopyLinkAvailable(mActivity.applicationContext)
        // Unknown support defaults to false, unknown availability of QQ, Weixin and Sina to true
        val shareBoard = ShareBoard(
            mActivity, qqSupport ?: false, wbSupport ?: false, wxSupport ?: false,fsSupport ?: false,rbSupport ?: false,dsSupport ?: false,
            qqVisible ?: true, wbVisible ?: true, wxVisible ?: true,fsVisible ?: false,rbVisible ?: false,dsPostVisible ?: false,dsFriendVisible ?: false,canDownload ?: false,canCopyHref ?: false
        )

        shareBoard.listener = object : ShareActionListener {
            override fun onPlatformSelected(shareMedia: SharePlatform) {
                val manager = ShareManager.getInstance()
                // Reads the builder's fields at selection time, so setters called after show() but
                // before a choice still take effect.
                manager.share(mActivity, media, shareMedia, content,listener)

            }

            override fun onShareWithCallback(
                shareMedia: SharePlatform,
                dismiss: DismissCallback<Unit>
            ) {
                val manager = ShareManager.getInstance()
                // Same route as the plain selection, but also hands ShareManager the board's
                // dismiss callback.
                manager.share(mActivity, media, shareMedia,content, listener,dismiss)
            }


            override fun onCancel() {
                // A cancel never reaches ShareManager; with no listener set it does nothing.
                listener?.onShareResult(SharePlatform.NONE)
            }
        }
        // Zero offsets keep the board flush with the bottom of the decor view.
        shareBoard.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Returns this so setters can be chained before show().
     */
    fun setListener(listener: ShareListener): ShareDialogBuilder {
        this.listener = listener
        return this
    }
    fun setContent(content: String?):ShareDialogBuilder{
        this.content =content ?: ""
        return this
    }
    fun setMedia(media: ThumbnailSource):ShareDialogBuilder{
        this.media =media
        return this
    }

}

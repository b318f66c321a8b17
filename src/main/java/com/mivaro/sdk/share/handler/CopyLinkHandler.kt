/*
 * Copies a share link to the system clipboard and reports the outcome to a listener. share stores
 * the listener, media and activity, then copies at once. Only a UrlSource has a link to copy;
 * every other source ends in onError. shareDirectly must run before isAvailable, because
 * isAvailable reads the lateinit config.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import config.ShareConfig
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import java.lang.ref.WeakReference

class CopyLinkHandler : ShareHandler() {
    private var listener: ShareListener? = null
    private var media: ThumbnailSource? = null
    private var activity: Activity? = null
    private lateinit var shareConfig: ShareConfig
    private lateinit var context: Context


    /**
     * Uses the activity's clipboard service and sets media.url as a plain-text clip, replacing the
     * current primary clip; onSuccess follows synchronously.
     */
    private fun copyToClipboard(activity: Activity, media: ThumbnailSource) {
        if (media is UrlSource) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", media.url)
            clipboard.setPrimaryClip(clip)
            listener?.onSuccess(SharePlatform.COPYLINK)
        } else {
            listener?.onError(SharePlatform.COPYLINK, Throwable("type error"))
        }
    }

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // The WeakReference is read back straight away, so the field holds a strong reference to
        // the listener until onRelease sets it to null.
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        this.media = media
        this.activity = activity
        copyToClipboard(activity, media)
    }

    override fun shareDirectly(context: Context, shareConfig: ShareConfig, hasPermission: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        shareConfig.copyLinkKey().length
    }

    override fun onRelease() {
        listener = null
        media = null
        activity = null
    }

    override fun onDestroy() {
    }

    /**
     * Copying needs no external app, so this reports true on every device.
     */
    override fun isInstalled(context: Context): Boolean {
        return true
    }

    override fun isAvailable(context: Context): Boolean {
        return shareConfig.isCopyLinkEnabled()
    }

    override fun onResume() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}

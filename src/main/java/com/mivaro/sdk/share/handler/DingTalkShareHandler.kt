/*
 * Shares content to DingTalk through Android send intents. shareDirectly must run first, because
 * share and isAvailable read the context and config that only it sets. share stores the listener
 * and routes the source. A URL source becomes a plain-text chooser. An EmptySource request is
 * first turned into an image file, either by downloading and saving a bitmap or by compressing a
 * local file. An image chooser limited to the DingTalk package is then started. Progress and
 * results go to the listener, and onRelease clears it.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import config.ShareConfig
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import java.io.File
import java.lang.ref.WeakReference

class DingTalkShareHandler : ShareHandler() {
    companion object {
        const val DINGTALK_PACKAGE = "com.alibaba.android.rimet"
    }

    /**
     * Every callback goes through a safe call, so once onRelease sets this to null, any later
     * result is silently dropped.
     */
    private var listener: ShareListener? = null
    /**
     * Both lateinit fields are set only by shareDirectly, so reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig

    private fun dispatchShare(
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String
    ) {
        // Any other ThumbnailSource type reaches the empty branch, so nothing is shared and the
        // listener never hears back.
        when (media) {
            is UrlSource -> shareLink(media, shareMedia)
            is EmptySource -> shareImage(media, shareMedia, title)
            else -> {
            }
        }
    }

    private fun shareLink(urlSource: UrlSource, shareMedia: SharePlatform) {
        val shareIntend = Intent()
        shareIntend.action = Intent.ACTION_SEND
        // The message has three lines: label, then cacheKey, then url.
        val msg =
            "${urlSource.label}\n${urlSource.cacheKey}\n${urlSource.url}"
        shareIntend.putExtra(Intent.EXTRA_TEXT, msg)
        shareIntend.type = "text/plain"
        try {
            // The new-task flag lets a non-Activity context start the chooser. Success is reported
            // as soon as the chooser opens, not when the user picks a target.
            context.startActivity(Intent.createChooser(shareIntend, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            listener?.onSuccess(shareMedia)
        } catch (e: Exception) {
            // A failure to start the chooser is reported with an empty-message Throwable and the
            // extra true argument.
            listener?.onFailure(shareMedia, Throwable(""), true)
        }
    }

    private fun shareImage(media: ThumbnailSource, shareMedia: SharePlatform, title: String) {
        when (media) {
            is EmptySource -> {
                // Without a request the method returns without telling the listener anything.
                val request = media.request ?: return
                if (request.isUrlMode) {
                    // state 1 notifies the listener, 2 reports a failure, 3 delivers the bitmap
                    ImageUtils.compressUrlBitmap(
                        context,
                        media.request!!.url
                    ) { state, error, bmp, _ ->
                        when (state) {
                            STATE_LOADING -> listener?.onStart(shareMedia)
                            STATE_ERROR -> {
                                listener?.onFailure(shareMedia, Throwable(error))
                            }
                            STATE_SUCCESS -> {
                                // Without external storage the app's internal files folder is used
                                val shareDir = File(
                                    "${(context.getExternalFilesDir("") ?: context.filesDir).path}${File.separator}temps"
                                )
                                if (!shareDir.exists()) {
                                    shareDir.mkdirs()
                                }
                                // A null bitmap or a failed save leaves an empty path, which is
                                // reported as a failure.
                                val path = bmp?.let { BitmapUtils.saveToFile(it, shareDir) } ?: ""
                                if (path.isEmpty()) {
                                    listener?.onFailure(shareMedia, Throwable(error))
                                } else {
                                    shareImage(File(path))
                                }
                            }
                        }
                    }
                    return
                }
                // This branch is reached only when the request is not in URL mode. If the file is
                // also null, no work is done and no callback fires.
                if (media.request?.file != null) {
                    val file = request.file!!
                    // state 1 notifies the listener, 2 reports a failure, 3 delivers the compressed file
                    ImageUtils.compressFileTo(
                        context,
                        file,
                        ShareSdk.getTmpPath(),
                        4096
                    ) { state, error, saved ->
                        when (state) {
                            STATE_LOADING -> listener?.onStart(shareMedia)
                            STATE_ERROR -> {
                                listener?.onFailure(shareMedia, Throwable(error))
                            }
                            // A success state that carries no file is still reported as a failure,
                            // using the error text given.
                            STATE_SUCCESS -> {
                                if (saved != null) {
                                    shareImage(saved)
                                } else {
                                    listener?.onFailure(shareMedia, Throwable(error))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Exposes the file through a content URI whose authority is the app's package name plus
     * ".fileprovider", then offers it to DingTalk only.
     */
    private fun shareImage(file: File) {
        val shareUri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", file
        )
        val shareIntend = Intent(Intent.ACTION_SEND)
        shareIntend.type = "image/*"
        shareIntend.putExtra(Intent.EXTRA_STREAM, shareUri)
        shareIntend.setPackage(DINGTALK_PACKAGE)
        // The receiving app needs this grant to read the content URI.
        shareIntend.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(Intent.createChooser(shareIntend, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Always reports DINGTALK, whatever platform was passed to share.
            listener?.onSuccess(SharePlatform.DINGTALK)
        } catch (e: Exception) {
            listener?.onFailure(SharePlatform.DINGTALK, Throwable(""), true)
        }
    }

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        dispatchShare(media, shareMedia, title)
    }

    override fun shareDirectly(
        context: Context,
        shareConfig: ShareConfig,
        directly: Boolean
    ) {
        // Only stores the arguments. The directly flag is not used, and nothing is shared here.
        this.context = context
        this.shareConfig = shareConfig
    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * A compression still running after this call finishes without notifying anyone.
     */
    override fun onRelease() {
        listener = null
    }

    override fun isInstalled(context: Context): Boolean {
        // Returns true without checking whether DINGTALK_PACKAGE is present on the device.
        return true
    }

    override fun isAvailable(context: Context): Boolean {
        // Depends on shareConfig, so shareDirectly must have been called first.
        return shareConfig.isDingTalkEnabled
    }
}

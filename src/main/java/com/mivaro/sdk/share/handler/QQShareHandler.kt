/*
 * Shares links and images to QQ or Qzone through the Tencent SDK client and reports each outcome
 * to the caller's ShareListener. shareDirectly must run first: it stores the context and config
 * and creates the client. share, isInstalled and the image branches all rely on that state, and
 * isAvailable reads the lateinit config, which throws if it has not been set. share records the
 * listener and platform, then doShare builds a parameter Bundle according to the source type and
 * passes it to shareToQQ or shareToQzone along with one shared ShareUiListener. Results come back
 * through onActivityResult, which routes them to that listener; it maps them to listener calls and
 * deletes any temporary compressed image.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import config.ShareConfig
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

/**
 * Holds a single client, listener, platform and temp file, so starting a second share replaces the
 * state that the first share's callbacks will read.
 */
class QQShareHandler : ShareHandler() {
    private var tencent: Tencent? = null

    /**
     * The one listener instance is passed to every share call and to onActivityResultData, so
     * every callback reads this handler's current fields.
     */
    private val uiListener = ShareUiListener()

    private var listener: ShareListener? = null
    private var shareMedia: SharePlatform? = null

    private val tag = "QQShareHandler"
    /**
     * Set only by the local-file image path, and deleted in onCancel, onComplete and onError.
     */
    private var tempFile: File? = null
    /**
     * Set only in shareDirectly; the image branch dereferences it with !!, so shareDirectly must
     * run before an image share.
     */
    private var context: Context? = null

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // get() is called immediately, so the field holds the listener object itself.
        this.listener = if (listener == null) null else WeakReference(listener).get()
        this.shareMedia = shareMedia
        // doShare reports progress to the listener parameter, while the callbacks use the stored
        // field.
        doShare(activity, media, shareMedia, title, listener)
    }

    private lateinit var shareConfig: ShareConfig

    override fun shareDirectly(context: Context, shareConfig: ShareConfig, directly: Boolean) {
        this.context = context
        this.shareConfig = shareConfig

        // This runs before the app id check, so it happens on every call, even when no client is
        // created.
        Tencent.setIsPermissionGranted(true)
        // Without an app id no client is created; isInstalled then reports false and a share
        // reports QQ as not installed.
        if (shareConfig.qqAppId().isEmpty()) {
            return
        }
        // The provider authority is the package name plus a suffix, for example
        // "com.example.app.fileprovider".
        tencent = Tencent.createInstance(
            shareConfig.qqAppId(),
            context,
            context.getPackageName() + ".fileprovider"
        )
    }

    override fun isInstalled(context: Context): Boolean {
        // A null client yields null, and null == true is false.
        return tencent?.isQQInstalled(context) == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result data is only routed to uiListener when the host passes its activity results here.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
    }

    override fun isAvailable(context: Context): Boolean {
        return shareConfig.isQqEnabled()
    }

    override fun onRelease() {
        // Only the client is cleared; the listener, temp file and context remain, and isInstalled
        // returns false until shareDirectly runs again.
        tencent = null
    }

    private fun doShare(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // A missing client counts as not installed, as in isInstalled.
        if (tencent?.isQQInstalled(activity.getApplicationContext()) != true) {
            // The error always names QQ, even when Qzone was requested.
            listener?.onError(SharePlatform.QQ, Throwable(""), true)
            return
        }

        // A link share maps label to title, cacheKey to summary and url to targetUrl.
        if (media is UrlSource) {
            val linkParams = Bundle().apply {
                putString("title", media.label)
                putString("summary", media.cacheKey)
                putString("targetUrl", media.url)

                media.request?.let { request ->
                    if (request.isUrlMode) {
                        // QQ takes a single string under imageUrl, while Qzone takes a one-item
                        // list under the same key.
                        if (shareMedia == SharePlatform.QQ) {
                            putString("imageUrl", request.url)
                        } else {
                            putStringArrayList(
                                "imageUrl",
                                ArrayList<String>().apply {
                                    add(request.url)
                                }
                            )
                        }
                    } else {
                        // When the request has no file, an "error" entry is added and the share
                        // still proceeds.
                        request.file?.let { file ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                putString("imageUrl", file.path)
                            } else {
                                putString("imageLocalUrl", file.path)
                            }
                        } ?: putString("error", "error")
                    }
                }
            }
            // Any platform other than QQ goes to Qzone.
            if (shareMedia == SharePlatform.QQ) {
                tencent?.shareToQQ(activity, linkParams, uiListener)
            } else {
                tencent?.shareToQzone(activity, linkParams, uiListener)
            }
        } else if (media is EmptySource) {
            val imageParams = Bundle().apply {
                // image share type
                putInt("req_type", 5)
                putString("title", title)
                // Null when shareDirectly has not stored a context.
                putString("appName", context?.let { it.applicationInfo.loadLabel(it.packageManager).toString() })

                media.request?.let { request ->
                    if (request.isUrlMode) {
                        // status: 1 started, 2 failed, 3 bitmap ready to share
                        ImageUtils.compressUrlBitmap(
                            context!!,
                            request.url
                        ) { status, message, originBitmap, _ ->
                            when (status) {
                                STATE_LOADING -> {
                                    listener?.onStart(shareMedia)
                                }

                                STATE_ERROR -> {
                                    listener?.onError(shareMedia, Throwable(message))
                                }

                                STATE_SUCCESS -> {
                                    // Without external storage the app's internal files folder is used
                                    val directory = File(
                                        (context!!.getExternalFilesDir("") ?: context!!.filesDir).path + File.separator + "temps"
                                    )
                                    if (!directory.exists()) {
                                        directory.mkdirs()
                                    }
                                    // If the bitmap is null, no file is written and an empty path
                                    // is sent.
                                    val path =
                                        originBitmap?.let { BitmapUtils.saveToFile(it, directory) }
                                    putString(
                                        "imageLocalUrl",
                                        path ?: ""
                                    )
                                    // Inside apply, this is the Bundle being built, so the share
                                    // is sent only after compression succeeds and the saved path
                                    // has been added. This file is not kept in tempFile, so the
                                    // callbacks do not delete it.
                                    tencent?.shareToQQ(activity, this, uiListener)
                                }

                                else -> {
                                    // Unknown statuses count as errors here, but the file branch
                                    // below has no else and ignores them.
                                    listener?.onError(shareMedia, Throwable(message))
                                }
                            }
                        }
                    } else if (request.file != null) {
                        // status: 1 started, 2 failed, 3 file ready to share
                        ImageUtils.compressFileTo(
                            context!!,
                            request.file!!,
                            ShareSdk.getTmpPath(),
                            4096
                        ) { status, message, tempFile ->
                            when (status) {
                                STATE_LOADING -> {
                                    // This branch always reports QQ as the platform, unlike the
                                    // URL branch, which passes shareMedia.
                                    listener?.onStart(SharePlatform.QQ)
                                }

                                STATE_ERROR -> {
                                    listener?.onError(SharePlatform.QQ, Throwable(message))
                                }

                                STATE_SUCCESS -> {
                                    // Kept so that any later cancel, completion or error deletes
                                    // the compressed copy.
                                    this@QQShareHandler.tempFile = tempFile
                                    putString("imageLocalUrl", tempFile?.path)
                                    tencent?.shareToQQ(activity, this, uiListener)
                                }
                            }
                        }
                    }
                } ?: run {
                    // Reached when the source has no image request.
                    listener?.onError(SharePlatform.QQ, Throwable("pic is null"))
                }
            }
        }
    }

    private inner class ShareUiListener : IUiListener {
        override fun onCancel() {
            Log.i(tag, "分享 onCancel")
            // A cancel also removes the temp file.
            listener?.onCancel(shareMedia ?: SharePlatform.QQ)
            try {
                tempFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onComplete(response: Any) {
            Log.i(tag, "分享成功 onComplete $response")
            try {
                tempFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (response is JSONObject) {
                // Only ret 0 counts as success; a missing ret defaults to -1, so a response such
                // as {} is reported as an error carrying its JSON text.
                if (response.optInt("ret", -1) == 0) {
                    listener?.onSuccess(shareMedia ?: SharePlatform.QQ)
                } else {
                    listener?.onError(shareMedia ?: SharePlatform.QQ, Throwable(response.toString()))
                }
            } else {
                // A response that is not JSON is reported as an error using its string form.
                listener?.onError(shareMedia ?: SharePlatform.QQ, Throwable(response.toString()))
            }
        }

        override fun onError(errorResult: UiError?) {
            Log.e(
                tag,
                "分享失败 errorCode: " + errorResult?.errorCode + " ,errorMessage: " + errorResult?.errorMessage + " ,errorDetail: " + errorResult?.errorDetail
            )
            // errorMessage may be null, which produces a Throwable with a null message.
            listener?.onError(
                shareMedia ?: SharePlatform.QQ,
                Throwable(errorResult?.errorMessage)
            )
            try {
                tempFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onWarning(code: Int) {
            // Warnings are only logged: no listener call is made and the temp file is kept.
            Log.w(tag, "分享 onWarning: $code")
        }
    }
}

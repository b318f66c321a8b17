/*
 * Shares a single image as a note through XhsShareSdk. shareDirectly must run first: it stores the
 * context and config that share and isAvailable read, and registers the app with the SDK. share
 * stores the listener and hands off to dispatchShare, which checks that the Xhs app is installed
 * and sends an EmptySource to sharePreparedMedia. That method takes one of two paths. It either
 * compresses an image from a URL, saves it under a temps folder and shares that File, or
 * compresses a local file into the SDK temp path, grants the Xhs package read access to its
 * content URI and shares it.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.FileProvider

import config.ShareConfig
import shareconfig.XhsConfig
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.ThumbnailSource

import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS

import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote

import java.io.File
import java.lang.ref.WeakReference

class RedbookHandler : ShareHandler() {
    private var listener: ShareListener? = null
    /**
     * Set only by shareDirectly, so calling share or isAvailable before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig

    private fun sharePreparedMedia(media: EmptySource, mode: Int, title: String) {
        // A null request, or a request with neither URL mode nor a file, ends the share without
        // notifying the listener.
        media.request?.run {
            if (isUrlMode) {
                // flag: 1 = started, 2 = failed, 3 = finished
                ImageUtils.compressUrlBitmap(context, url) { flag, msg, bitmap, _ ->
                    when (flag) {
                        STATE_LOADING -> listener?.onStart(SharePlatform.REDBOOK)
                        STATE_ERROR -> listener?.onError(SharePlatform.REDBOOK, Throwable(msg))
                        STATE_SUCCESS -> {
                            // Falls back to internal storage when external files are unavailable,
                            // giving for example <filesDir>/temps.
                            val sharePath = "${(context.getExternalFilesDir("") ?: context.filesDir).path}${File.separator}temps"
                            val shareDir = File(sharePath)
                            if (!shareDir.exists()) {
                                shareDir.mkdirs()
                            }
                            // The path is empty when the callback gave no bitmap or saving
                            // returned null, and both cases are reported as an error.
                            val path = bitmap?.let { BitmapUtils.saveToFile(it, shareDir) }.orEmpty()
                            if (path.isEmpty()) {
                                listener?.onError(SharePlatform.REDBOOK, Throwable("file is null"))
                                return@compressUrlBitmap
                            }
                            val xhsNote = XhsNote().apply {
                                setTitle(title)
                                setContent("")
                                setImageInfo(XhsImageInfo(listOf(XhsImageResourceBean(File(path)))))
                            }
                            XhsShareSdk.shareNote(context, xhsNote)
                            // Here onResult fires as soon as shareNote returns, while the
                            // local-file branch below never calls onResult.
                            listener?.onResult(SharePlatform.REDBOOK)
                        }
                    }
                }
            } else {
                // A request that is not in URL mode and has a null file falls through with no
                // callback.
                file?.let {
                    // flag: 1 = started, 2 = failed, 3 = finished
                    ImageUtils.compressFileTo(
                        context,
                        it,
                        ShareSdk.getTmpPath(),
                        4096
                    ) { flag, msg, file ->
                        when (flag) {
                            STATE_LOADING -> listener?.onStart(SharePlatform.REDBOOK)
                            STATE_ERROR -> listener?.onError(SharePlatform.REDBOOK, Throwable(msg))
                            STATE_SUCCESS -> {
                                if (null == file) {
                                    Log.e("xhs", "rednote share file is null")
                                    listener?.onError(SharePlatform.REDBOOK, Throwable("file is null"))
                                    return@compressFileTo
                                }
                                // The authority must match the one passed to registerApp below and
                                // the provider declared for this package, or getUriForFile throws.
                                val uri = FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.fileprovider",
                                    file
                                )
                                // The Xhs app reads the image from this content URI, so it needs
                                // read permission granted to its package.
                                context.grantUriPermission(
                                    XhsShareSdkTools.getXhsPackageName(),
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                                val xhsNote = XhsNote().apply {
                                    setTitle(title)
                                    setContent("")
                                    setImageInfo(XhsImageInfo(listOf(XhsImageResourceBean(file))))
                                }
                                XhsShareSdk.shareNote(context, xhsNote)
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onResume() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun dispatchShare(media: ThumbnailSource, platform: SharePlatform, title: String) {
        // Reports a missing app through onError with the extra true argument and never touches the
        // media.
        if (!XhsShareSdkTools.isXhsInstalled(context)) {
            listener?.onError(SharePlatform.REDBOOK, Throwable(""), true)
            return
        }
        val mode = if (platform == SharePlatform.REDBOOK) {
            0
        } else {
            1
        }
        // Only EmptySource is handled, so any other ThumbnailSource ends the share with no
        // listener callback.
        when (media) {
            is EmptySource -> sharePreparedMedia(media, mode, title)
        }
    }

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // The listener stays held until onRelease sets it back to null.
        this.listener = listener?.let { WeakReference(it).get() }
        dispatchShare(media, shareMedia, title)
    }

    override fun isAvailable(context: Context): Boolean {
        return shareConfig.isRedBookEnabled
    }

    override fun onDestroy() {}

    override fun isInstalled(context: Context): Boolean {
        return XhsShareSdkTools.isXhsInstalled(context)
    }

    override fun shareDirectly(context: Context, shareConfig: ShareConfig, direct: Boolean) {
        this.context = context
        this.shareConfig = shareConfig

        // When the config's appKey is empty, the context and config are still stored but
        // registration is skipped.
        if (shareConfig.appKey.isEmpty()) {
            return
        }

        // The key comes from the XhsConfig singleton, not from the shareConfig checked above.
        XhsShareSdk.registerApp(
            context,
            XhsConfig.getInstance().appKey,
            XhsShareGlobalConfig().setEnableLog(true)
                .setFileProviderAuthority("${context.packageName}.fileprovider")
                .setClearCacheWhenShareComplete(true),
            RegisterCallback()
        )
    }

    override fun onRelease() {
        listener = null
    }

    /**
     * Registration results are only logged and never reach the share listener.
     */
    class RegisterCallback : XhsShareRegisterCallback {
        override fun onSuccess() {
            Log.d("xhs", "onSuccess: 注册成功！")
        }

        override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
            Log.d("xhs", "onError: onSuccess！errorCode: $errorCode errorMessage: $errorMessage exception: $exception")
        }
    }
}

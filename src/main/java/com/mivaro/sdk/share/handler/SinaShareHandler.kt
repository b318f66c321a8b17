/*
 * Connects the Weibo open SDK to the share-handler framework. shareDirectly stores the context and
 * config and registers the app key. It also builds the IWBAPI client, whose asynchronous init
 * callback sets the ready flag that share checks first. shareInternal turns a ThumbnailSource into
 * a WeiboMultiMessage: a webpage card for UrlSource, or a text post with an image for EmptySource.
 * Images are loaded or compressed through ImageUtils callbacks before shareMessage is called. The
 * final outcome comes later through onActivityResult, which passes the result intent to the SDK's
 * shareCallback; that callback deletes any compressed temp file and reports to the stored
 * listener.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.TextSource
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import config.ShareConfig
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import java.io.File
import java.util.UUID

class SinaShareHandler : ShareHandler() {
    private val tag = "SinaShareHandler"
    /**
     * Set only by the SdkListener callbacks below; while it is false, share returns silently,
     * including the time between registerApp and the SDK reporting success.
     */
    private var ready: Boolean = false
    /**
     * Comma-separated permission list handed to AuthInfo at registration.
     */
    private val scope =
        "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write"
    private var wbApi: IWBAPI? = null
    /**
     * Both lateinit fields are assigned only in shareDirectly, so shareInternal and isAvailable
     * throw UninitializedPropertyAccessException if called before it.
     */
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig
    /**
     * Compressed temp image from the file-compression path, kept so shareCallback can delete it
     * once Weibo reports complete, error or cancel; each compression result overwrites it.
     */
    private var shareFile: File? = null
    /**
     * Kept because shareCallback reports long after share returns; each share call that gets past
     * the ready check replaces it.
     */
    var listener: ShareListener? = null
        private set

    override fun shareDirectly(context: Context, shareConfig: ShareConfig, loggerEnable: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        // With an empty app key the context and config are still stored but no client is created,
        // so ready stays false and every later share returns immediately.
        if (shareConfig.appKey.isEmpty()) return

        val authInfo =
            AuthInfo(
                context,
                shareConfig.appKey,
                shareConfig.redirectUrl,
                scope
            )
        wbApi = WBAPIFactory.createWBAPI(context)
        // Registration reports asynchronously, so a share issued right after shareDirectly may
        // still find ready false.
        wbApi?.registerApp(context, authInfo, object : SdkListener {
            override fun onInitSuccess() {
                ready = true
            }

            override fun onInitFailure(e: Exception?) {
                ready = false
                Log.e(tag, "onInitFailure:  " + Log.getStackTraceString(e))
            }
        })
        wbApi?.setLoggerEnable(loggerEnable)
    }

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // When not ready, the new listener is neither stored nor notified.
        if (!ready) return
        this.listener = listener
        shareInternal(activity, media, title, listener)
    }

    private fun shareInternal(
        activity: Activity,
        media: ThumbnailSource,
        title: String,
        listener: ShareListener?
    ) {
        // If wbApi is null this check is skipped, and the later wbApi?.shareMessage calls do
        // nothing.
        if (wbApi != null && !wbApi!!.isWBAppInstalled) {
            listener?.onFailure(SharePlatform.SINA, Throwable(""), true)
            return
        }

        // A URL source becomes a webpage card with a random identify, the source's label, cacheKey
        // and url, and a text object of a fixed prefix plus the caller's title.
        if (media is UrlSource) { //网页
            val weiboMessage = WeiboMultiMessage()
            val mediaObject = WebpageObject().apply {
                identify = UUID.randomUUID().toString()
                this.title = media.label
                description = media.cacheKey
                actionUrl =
                    media.url
                defaultText = context.getString(R.string.share_sina_mivaro_mall)
            }
            val textObject = TextObject().apply {
                text = context.getString(R.string.share_sina_share_text) + title
            }
            weiboMessage.textObject = textObject
            weiboMessage.mediaObject = mediaObject

            // For a URL-mode request the thumbnail is fetched and compressed asynchronously, and
            // the callback below sends the message.
            if (media.request != null && media.request!!.isUrlMode) {
                ImageUtils.compressUrlBitmap(
                    context,
                    media.request!!.url
                ) { state, msg, bitmap, thumbnail ->
                    when (state) {
                        STATE_SUCCESS -> { // finished
                            thumbnail?.let {
                                // The thumbnail is the scaled-down copy, not the full image; if
                                // none comes back the message is still shared without a thumbnail.
                                weiboMessage.mediaObject.thumbData =
                                    BitmapUtils.toByteArray(thumbnail)
                            }
                            // The listener hears onSuccess here, before Weibo opens, and again
                            // from shareCallback.onComplete when the result intent arrives.
                            listener?.onSuccess(SharePlatform.SINA)
                            wbApi?.shareMessage(activity, weiboMessage, false)
                        }
                        STATE_LOADING -> { // started
                            listener?.onStart(SharePlatform.SINA)
                        }
                        // On failure the listener is told, but the card is still sent, just
                        // without a thumbnail.
                        STATE_ERROR -> { // failed
                            listener?.onFailure(SharePlatform.SINA, Throwable(msg))
                            wbApi?.shareMessage(
                                activity,
                                weiboMessage,
                                false
                            )
                        }
                    }
                }
            } else {
                // Without a URL-mode request the bitmap is decoded synchronously; if scaleToMaxBox
                // returns null, thumbData is set to null and the card goes without a thumbnail.
                listener?.onSuccess(SharePlatform.SINA)
                weiboMessage.mediaObject.thumbData =
                    ImageUtils.scaleToMaxBox(
                        media.request?.decodeBitmap()
                    )?.let { BitmapUtils.toByteArray(it) }
                wbApi?.shareMessage(activity, weiboMessage, false)
            }
        } else if (media is TextSource) { //文字
            // plain text is not shared
        } else if (media is EmptySource) { //图片
            // An EmptySource becomes a post whose text is the caller's title alone, with an image
            // attached by one of the branches below.
            val weiboMessage = WeiboMultiMessage()
            val textObject = TextObject()
            textObject.text = title
            weiboMessage.textObject = textObject

            // In URL mode the downloaded bitmap itself, not the thumbnail from the callback,
            // becomes the image data.
            if (media.request != null && media.request!!.isUrlMode) {
                val uri = media.request?.url ?: ""
                ImageUtils.compressUrlBitmap(
                    context,
                    uri
                ) { state, msg, bitmap, _ ->
                    when (state) {
                        STATE_SUCCESS -> { // finished
                            val imageData = ImageObject()
                            imageData.setImageData(bitmap)
                            weiboMessage.imageObject = imageData
                            listener?.onSuccess(SharePlatform.SINA)
                            wbApi?.shareMessage(activity, weiboMessage, false)
                        }
                        STATE_LOADING -> { // started
                            listener?.onStart(SharePlatform.SINA)
                        }
                        // Unlike the webpage branch, a failed download sends nothing; any
                        // unexpected state is reported the same way.
                        STATE_ERROR -> { // failed
                            listener?.onFailure(SharePlatform.SINA, Throwable(msg))
                        }
                        else -> {
                            listener?.onFailure(SharePlatform.SINA, Throwable(msg))
                        }
                    }
                }
            } else {
                val imageData = ImageObject()
                // Attached before any path below sends the message, so the image goes with it.
                weiboMessage.imageObject = imageData
                if (media.request != null && media.request!!.isUrlMode) {
                    imageData.setImagePath(media.request?.url)
                    wbApi?.shareMessage(activity, weiboMessage, false)
                } else {
                    // With a local file, it is compressed into ShareSdk.getTmpPath() with a limit
                    // of 1024. Because also returns the file, the run block below runs only when
                    // the request or its file is null.
                    media.request?.file?.also { imageFile ->
                        ImageUtils.compressFileTo(
                            context,
                            imageFile,
                            ShareSdk.getTmpPath(), 1024
                        ) { state, msg, compressFile ->
                            when (state) {
                                STATE_SUCCESS -> { // finished
                                    // Stored even when null, so shareCallback has nothing to
                                    // delete in that case.
                                    shareFile = compressFile
                                    // Without a compressed file the original is compressed to
                                    // size here instead.
                                    if (compressFile != null) {
                                        imageData.setImageData(
                                            BitmapFactory.decodeFile(compressFile.path)
                                        )
                                    } else {
                                        imageData.setImageData(
                                            ImageUtils.compressFileToSize(
                                                imageFile,
                                                1024
                                            )
                                        )
                                    }
                                    // Reported before shareMessage, as in the other branches;
                                    // onComplete will report success again later.
                                    listener?.onSuccess(SharePlatform.SINA)
                                    wbApi?.shareMessage(activity, weiboMessage, false)
                                }
                                STATE_LOADING -> { // started
                                    listener?.onStart(SharePlatform.SINA)
                                }
                                STATE_ERROR -> { // failed
                                    listener?.onFailure(SharePlatform.SINA, Throwable(msg))
                                }
                            }
                        }
                    } ?: kotlin.run {
                        // With no file, the request's bitmap is decoded and compressed in memory;
                        // here shareMessage is called before onSuccess, the reverse of the other
                        // branches.
                        imageData.setImageData(
                            ImageUtils.compressToSize(media.request?.decodeBitmap())
                        )
                        wbApi?.shareMessage(activity, weiboMessage, false)
                        listener?.onSuccess(SharePlatform.SINA)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("ShareDebug", "wb doResultIntent: ")
        // doResultIntent reads Weibo's result from the intent and calls one of shareCallback's
        // methods; nothing happens once onRelease has cleared the client.
        wbApi?.doResultIntent(data, shareCallback)
    }

    /**
     * Each outcome first deletes the temp image inside try/catch, so an exception from delete
     * cannot keep the listener from being notified.
     */
    private val shareCallback = object : WbShareCallback {
        override fun onComplete() {
            Log.i(tag, "分享成功")
            try {
                shareFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener?.onSuccess(SharePlatform.SINA)
        }

        override fun onError(e: UiError?) {
            Log.e(tag, "分享失败 errorCode: " + e?.errorCode + " ," +
                    "errorMessage: " + e?.errorMessage
                    + " ," + "errorDetail: " + e?.errorDetail)
            try {
                shareFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null UiError yields a Throwable with an empty message.
            listener?.onFailure(SharePlatform.SINA, Throwable(e?.errorMessage ?: ""))
        }

        override fun onCancel() {
            Log.i(tag, "分享取消")
            try {
                shareFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener?.onCancel(SharePlatform.SINA)
        }
    }

    /**
     * Only the client and readiness are cleared; context, config and listener stay, so
     * shareDirectly must run again before sharing, and isInstalled returns false until then.
     */
    override fun onRelease() {
        ready = false
        wbApi = null
    }

    override fun isInstalled(context: Context): Boolean {
        // Reports false whenever no client exists, whether or not the Weibo app is on the device.
        return if (wbApi != null) wbApi!!.isWBAppInstalled else false
    }

    override fun isAvailable(context: Context): Boolean {
        // Depends on shareConfig, so it throws if shareDirectly has never run.
        return shareConfig.isWeiboEnabled()
    }
}

/*
 * Sends text, an image or a web page to Feishu through LarkShareApi. shareDirectly must be called
 * first: it creates the api and fills the lateinit context and config that URL image compression
 * and isAvailable read. share stores the listener and dispatchShare picks a builder by source
 * type. Each builder fills a Message.MediaObject and hands it to sendMessage, either at once or
 * from the compression callback when the image comes from a URL. onRelease clears the listener and
 * api, after which sends do nothing.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import config.ShareConfig
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.PlainUrlSource
import app.thumbnail.TextSource
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import com.ss.android.lark.share.message.ImageObject
import com.ss.android.lark.share.message.Message
import com.ss.android.lark.share.message.ShareMessage
import com.ss.android.lark.share.message.TextObject
import com.ss.android.lark.share.message.WebPageObject
import share.sdk.LarkShareApi
import share.sdk.ShareApiFactory
import java.lang.ref.WeakReference

class FeishuShareHandler : ShareHandler() {
    private var api: LarkShareApi? = null
    var listener: ShareListener? = null
    private lateinit var shareConfig: ShareConfig
    private lateinit var context: Context

    /**
     * A non-null api that reports no support ends the share with onError before any message is
     * built. A null api skips this check, and sendMessage then drops the request.
     */
    private fun dispatchShare(media: ThumbnailSource, to: SharePlatform, title: String) {
        api?.let {
            if (!it.isSupported) {
                listener?.onError(SharePlatform.FEISHU, Throwable(""), true)
                return
            }
        }
        // Source types not listed in this when produce no message and no callback.
        when (media) {
            is UrlSource ->
                shareWeb(media, title)

            is EmptySource ->
                shareImage(media, title)

            is TextSource ->
                shareText(media, title)

            is PlainUrlSource ->
                shareMusic(media, title)
        }
    }

    private fun shareMusic(media: PlainUrlSource, text: String) {
    }

    private fun shareText(media: TextSource, text: String) {
        val textMessageObject = TextObject()
        textMessageObject.text = media.text
        sendMessage(textMessageObject)
    }

    /**
     * A URL-mode request is downloaded and compressed asynchronously, and the image is only sent
     * in the success case. Otherwise media.bitmap is compressed synchronously and sent straight
     * away.
     */
    private fun shareImage(media: EmptySource, text: String) {
        val imgObject = ImageObject()
        val imgSource = media.request
        if (imgSource != null && imgSource.isUrlMode) {
            ImageUtils.compressUrlBitmap(
                context,
                media.request!!.url
            ) { resultCode: Int, message: String, bitmap: Bitmap?, _: Bitmap? ->
                // 1: compression started, 2: failed, 3: finished
                when (resultCode) {
                    STATE_LOADING -> listener?.onStart(
                        SharePlatform.FEISHU
                    )

                    STATE_ERROR -> listener?.onError(
                        SharePlatform.FEISHU,
                        Throwable(message)
                    )

                    STATE_SUCCESS -> {
                        // This reads the callback's first bitmap, while shareWeb reads the fourth.
                        // A null bitmap still sends the message, with imageData left null.
                        imgObject.imageData = bitmap
                            ?.let { shrinkedBitmap -> BitmapUtils.toByteArray(shrinkedBitmap) }
                        sendMessage(imgObject)
                    }
                }
            }
        } else {
            val shrinkedBitmap = ImageUtils.compressToSize(media.bitmap)
            // A null compression result leaves imageData null, but the message is still sent.
            imgObject.imageData = shrinkedBitmap?.let { bitmap -> BitmapUtils.toByteArray(bitmap) }
            sendMessage(imgObject)
        }
    }

    private fun shareWeb(media: UrlSource, text: String) {
        val webObject = WebPageObject()
        webObject.title = media.label
        // The description is filled from cacheKey rather than from the title argument.
        webObject.description = media.cacheKey
        webObject.webpageUrl = media.url
        val imgSource = media.request
        if (imgSource != null && imgSource.isUrlMode) {
            ImageUtils.compressUrlBitmap(
                context,
                media.request!!.url
            ) { resultCode: Int, message: String, _: Bitmap?, shrinkedBitmap: Bitmap? ->
                // 1: compression started, 2: failed (sent without thumbnail), 3: finished
                when (resultCode) {
                    STATE_LOADING -> listener?.onStart(SharePlatform.FEISHU)
                    STATE_ERROR -> sendMessage(webObject)
                    // The fourth callback bitmap becomes the thumbnail. If it is null, the page is
                    // sent without thumbData.
                    STATE_SUCCESS -> {
                        shrinkedBitmap?.let { img ->
                            webObject.thumbData = BitmapUtils.toByteArray(img)
                        }
                        sendMessage(webObject)
                    }
                }
            }
        } else {
            // Without a URL-mode request, the request's decoded bitmap is scaled into the maximum
            // box. A null result leaves thumbData null, and the page is still sent.
            val bitmap = ImageUtils.scaleToMaxBox(media.request?.decodeBitmap())
            webObject.thumbData = bitmap?.let { shrinkedBitmap -> BitmapUtils.toByteArray(shrinkedBitmap) }
            sendMessage(webObject)
        }
    }

    /**
     * Wraps the object in a Message and then a ShareMessage.Request. When api is null, the safe
     * call skips sending and the listener is not told.
     */
    private fun sendMessage(mediaObject: Message.MediaObject) {
        val message = Message()
        message.mediaObject = mediaObject
        val platformShareRequest = ShareMessage.Request()
        platformShareRequest.message = message
        api?.sendRequest(platformShareRequest)
    }

    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        // The listener is read back from the WeakReference at once, so the field keeps a strong
        // reference until onRelease clears it.
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        dispatchShare(media, shareMedia, title)
    }


    override fun shareDirectly(context: Context, shareConfig: ShareConfig, hasPermission: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        api = ShareApiFactory.create(context)
    }

    override fun onRelease() {
        listener = null
        api = null
    }

    override fun onDestroy() {
    }

    override fun isInstalled(context: Context): Boolean {
        // Reports false regardless of what is installed on the device.
        return false
    }

    override fun isAvailable(context: Context): Boolean {
        // Throws UninitializedPropertyAccessException if shareDirectly has not yet stored
        // shareConfig.
        return shareConfig.isFeishuEnabled()
    }

    override fun onResume() {

    }
}

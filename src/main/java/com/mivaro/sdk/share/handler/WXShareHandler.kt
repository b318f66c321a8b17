/*
 * Sends text, webpages and images to WeChat through the Tencent OpenSDK. shareDirectly must run
 * first: it stores the context and config, which are lateinit, and creates the api. share then
 * records the listener and target platform, and dispatchShare routes on the source type and picks
 * the chat or timeline scene. URL-backed sources are loaded asynchronously through
 * ImageUtils.compressUrlBitmap, with progress reported to the listener; other sources build the
 * message at once. Every path ends in sendWebpage or sendImage, which wrap the message in a
 * request with a timestamped transaction, and replies come back through handleIntent.
 */
package com.mivaro.sdk.share.handler

import config.ShareConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import app.thumbnail.EmptySource
import app.thumbnail.TextSource
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import media.getByteArray
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

/**
 * Holds one listener and platform at a time, so each share call replaces what the previous call
 * set.
 */
class WXShareHandler : ShareHandler() {
    private lateinit var context: Context
    private var api: IWXAPI? = null

    /**
     * Read by other code while a reply is pending; cleared by onRelease.
     */
    var listener: ShareListener? = null
        private set
    var shareMedia: SharePlatform? = null
        private set

    private lateinit var shareConfig: ShareConfig


    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        this.shareMedia = shareMedia
        dispatchShare(media, shareMedia, title)
    }

    override fun shareDirectly(
        context: Context,
        shareConfig: ShareConfig,
        isDebug: Boolean
    ) {
        this.context = context
        this.shareConfig=shareConfig
        // With an empty appId no api is created, so later sendReq calls do nothing and isInstalled
        // returns false.
        if(shareConfig.appId.isEmpty())return
        api = WXAPIFactory.createWXAPI(
            context,
            shareConfig.appId,
            isDebug
        )
    }

    override fun onResume() = Unit

    override fun onDestroy() = Unit

    /**
     * Only the listener and api are dropped; context and shareConfig stay set, so isAvailable
     * keeps working.
     */
    override fun onRelease() {
        listener = null
        api = null
    }

    override fun isAvailable(context: Context): Boolean {
        // Reads the lateinit config, so shareDirectly must have run before this is called.
        return  shareConfig.isWxEnabled

    }



    override fun isInstalled(context: Context): Boolean {
        return api?.isWXAppInstalled ?: false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Log.d("ShareLog","wx onActivityResult: ")
    }

    /**
     * Passes a returned intent to the SDK, which reports the share outcome to eventHandler.
     */
    fun handleIntent(intent: Intent?, eventHandler: IWXAPIEventHandler) {
        api?.handleIntent(intent, eventHandler)
    }

    private fun dispatchShare(
        source: ThumbnailSource,
        platform: SharePlatform,
        title: String
    ) {
        // If api is null, the check yields null rather than false, so the share goes on and the
        // final sendReq does nothing.
        if (api?.isWXAppInstalled == false) {
            listener?.onError(SharePlatform.WEIXIN, Throwable(""), true)
            return
        }
        // Only WEIXIN maps to a chat session; every other platform posts to the timeline.
        val scene = if (platform == SharePlatform.WEIXIN) {
            SendMessageToWX.Req.WXSceneSession
        } else {
            SendMessageToWX.Req.WXSceneTimeline
        }
        // A source of any other type falls through this when, and nothing is sent or reported.
        when (source) {
            is UrlSource -> shareWebpage(source, scene)
            is EmptySource -> shareImage(source, scene, title)
            is TextSource -> shareText(source, scene, title)
        }
    }
    private fun shareText(
        source: TextSource,
        scene: Int,
        title: String
    ) {
        // The same text fills both the text object and the description.
        val textObj = WXTextObject().apply { text = source.text }
        val msg = WXMediaMessage().apply {
            mediaObject = textObj

            description = source.text
        }
        // Reuses sendImage, so text requests also get the "img" transaction prefix.
        sendImage(msg, scene)
    }
    private fun buildTransaction(prefix: String?): String {
        // For example, "webpage" becomes "webpage" followed by the current milliseconds, while
        // null or "" gives only the digits; two calls in the same millisecond get the same value.
        return if (prefix == null || prefix.isEmpty()) System.currentTimeMillis()
            .toString() else prefix + System.currentTimeMillis()
    }


    /**
     * shareWebpage
     * @param source UrlSource
     * @param scene Int
     */
    private fun shareWebpage(
        source: UrlSource,
        scene: Int
    ) {
        val webpageObj = WXWebpageObject().apply { webpageUrl = source.url }

        val msg = WXMediaMessage(webpageObj).apply {
            title = source.label
            // The description comes from cacheKey, not from the page text.
            description = source.cacheKey
        }
        // Step 1:  Determine whether the source is URL
        if (source.request?.isUrlMode == true) {
            ImageUtils.compressUrlBitmap(
                context,
                source.request!!.url
            ) { state, message, _, compressBitmap ->
                when (state) {
                    // In this callback state 1 starts, state 2 still sends without a thumbnail,
                    // and state 3 attaches the compressed bitmap when there is one.
                    STATE_LOADING -> listener?.onStart(
                        SharePlatform.WEIXIN
                    )
                    // Without a thumbnail the webpage is still sent
                    STATE_ERROR -> sendWebpage(msg, scene)
                    STATE_SUCCESS -> {
                        if (compressBitmap != null) {
                            // A successful load with no bitmap still sends, just without
                            // thumbData.
                            msg.thumbData = compressBitmap.getByteArray()
                        }

                        sendWebpage(msg, scene)
                    }
                }
            }
        } else {
            // 2: Decompress bitmap
            msg.thumbData = ImageUtils.scaleToMaxBox(source.request?.decodeBitmap())
                ?.getByteArray()
            sendWebpage(msg, scene)
        }
    }

    /**
     * share webpage
     * @param msg WXMediaMessage
     * @param scene Int
     */
    private fun sendWebpage(
        msg: WXMediaMessage,
        scene: Int
    ) {
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("webpage")
            message = msg
            this.scene = scene
        }
        // The request is only handed to the WeChat app here; the outcome arrives later through
        // handleIntent.
        api?.sendReq(req)
    }

    /**
     * ShareImage
     * @param source EmptySource
     * @param scene Int (Session or moment)
     */
    private fun shareImage(
        source: EmptySource,
        scene: Int,
        title: String
    ) {
        // The description is blank; the title is set here for the synchronous path and again
        // before the asynchronous send.
        val msg = WXMediaMessage().apply {
            this.title = title
            description = ""
        }
        // Step 1: Determine whether the source is URL
        if (source.request?.isUrlMode == true) {
            // 2: Decompress bitmap
            ImageUtils.compressUrlBitmap(
                context,
                source.request!!.url
            ) { state, message, fullImage, thumbnail ->
                when (state) {
                    STATE_LOADING -> listener?.onStart(
                        SharePlatform.WEIXIN
                    )
                    // Unlike the webpage path, a failed load ends the image share here and nothing
                    // is sent.
                    STATE_ERROR -> listener?.onError(
                        SharePlatform.WEIXIN, Throwable(
                            message
                        )
                    )
                    STATE_SUCCESS -> {

                        // The full image goes in the media object, and the separate thumbnail, if
                        // present, becomes thumbData.
                        msg.mediaObject = WXImageObject(fullImage)
                        msg.thumbData = thumbnail?.getByteArray()
                        msg.title = title
                        sendImage(msg, scene)
                    }
                }
            }
        } else {
            // Without URL mode, the full image comes from source.bitmap after compressToSize,
            // while the thumbnail is still decoded from the request.
            msg.mediaObject = WXImageObject(ImageUtils.compressToSize(source.bitmap))

            // 2: Decompress bitmap
            msg.thumbData = ImageUtils.scaleToMaxBox(source.request?.decodeBitmap())
                ?.getByteArray()
            sendImage(msg, scene)
        }
    }

    /**
     * share
     * @param msg WXMediaMessage
     * @param scene Int
     */
    private fun sendImage(
        msg: WXMediaMessage,
        scene: Int
    ) {
        val req = SendMessageToWX.Req().apply {
            message = msg
            // The transaction lets the reply be matched to this request.
            transaction = buildTransaction("img")
            this.scene = scene
        }
        api?.sendReq(req)
    }
}

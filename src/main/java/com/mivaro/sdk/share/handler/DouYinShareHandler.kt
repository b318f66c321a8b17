/*
 * Shares images and web links through the DouYin open SDK wrapper DouYinApi and reports progress
 * and results to a ShareListener. shareDirectly must run first: it stores the context and config
 * and initialises the API when a client key is present. share then stores the listener and
 * activity, and shareInternal checks that the app is installed. It picks the app or web scene from
 * the config flags, or lets a chooser dialog pick it, and realShare routes by media type. Image
 * sources are loaded from a URL or compressed from a file, saved to disk, exposed as FileProvider
 * uris with read grants, and sent either as a friend payload (app scene) or as a titled share
 * request (other scenes).
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import config.ShareConfig
import config.ShareConfigHolder
import app.share.dialog.DouYinTypeChooseDialog
import app.thumbnail.ThumbnailSource
import app.thumbnail.BitmapUtils
import app.thumbnail.EmptySource
import app.thumbnail.UrlSource
import app.openapi.ClientConfig
import app.openapi.DouYinApi
import app.openapi.JoinGroup
import java.io.File
import java.lang.ref.WeakReference

class DouYinShareHandler : ShareHandler() {
    /**
     * Set only in shareDirectly, so isShareSupport and isAvailable throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var shareConfig: ShareConfig

    /**
     * Also set only in shareDirectly and used for file dirs, FileProvider uris, permission grants
     * and strings, so shareDirectly must precede share.
     */
    private lateinit var context: Context
    /**
     * Assigned in share and cleared in onRelease; every callback goes through ?. so results that
     * arrive after release are dropped silently.
     */
    var shareListener: ShareListener? = null
        private set
    /**
     * realShare sets this to DOUYIN_FRIEND for SCENE_APP and to DOUYIN otherwise, so it reflects
     * the last routed scene rather than the platform passed to share.
     */
    var sharePlatform = SharePlatform.DOUYIN
        private set
    /**
     * Read by DouYinApi.createApi and by the Toast in the share paths; set in share and nulled in
     * onRelease.
     */
    var activity: Activity? = null
    /**
     * Captured when the chooser dialog is built, so a later setOnDismiss call does not reach a
     * dialog that is already showing.
     */
    private var dismissCallback: () -> Unit = {}

    /**
     * Friend (app-scene) image path, and every listener event here is tagged DOUYIN_FRIEND. A null
     * isUrlMode counts as file mode, and if the request or its file is null nothing runs and the
     * listener gets no callback.
     */
    private fun shareImage(media: EmptySource) {
        //以APP形式进行分享
        when (media.request?.isUrlMode) {
            true -> {
                media.request?.let {
                    // The callback can fire several times with a state code; on STATE_SUCCESS the
                    // bitmap may still be null, which is handled below.
                    ImageUtils.compressUrlBitmap(
                        context,
                        url = it.url
                    ) { code, message, bitmap, _ ->
                        // 1 开始，2 失败，3 成功
                        when (code) {
                            STATE_LOADING -> {
                                shareListener?.onStart(SharePlatform.DOUYIN_FRIEND)
                            }

                            STATE_ERROR -> {
                                shareListener?.onError(
                                    SharePlatform.DOUYIN_FRIEND,
                                    Throwable(message)
                                )
                            }

                            STATE_SUCCESS -> {
                                // The bitmap is saved under the app's external (else internal)
                                // files dir in "temps" before sharing, because the share needs a file uri
                                // rather than raw bytes.
                                val dir = File(
                                    (context.getExternalFilesDir("") ?: context.filesDir).path + File.separator
                                            + "temps"
                                )
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                // An empty string means no file was saved, which happens when the
                                // bitmap is null or saveToFile returns null or empty; both cases
                                // end as "file is null".
                                var file = ""
                                bitmap?.let {
                                    val filePath = BitmapUtils.saveToFile(it, dir)
                                    if (!filePath.isNullOrEmpty()) {
                                        file = filePath
                                    }
                                }
                                if (file.isEmpty()) {
                                    shareListener?.onError(
                                        SharePlatform.DOUYIN_FRIEND,
                                        Throwable("file is null")
                                    )
                                } else {
                                    shareImageToAppByFile(File(file))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // File mode compresses into ShareSdk.getTmpPath() instead of the "temps" dir used
                // by URL mode; a null file on STATE_SUCCESS is reported as an error.
                media.request?.file?.let { file ->
                    ImageUtils.compressFileTo(
                        this.context,
                        file,
                        ShareSdk.getTmpPath(),
                        4096,
                    ) { code, msg, compressFile ->
                        // 1 开始，2 失败，3 成功
                        when (code) {
                            STATE_LOADING -> {
                                shareListener?.onStart(SharePlatform.DOUYIN_FRIEND)
                            }

                            STATE_ERROR -> {
                                shareListener?.onError(
                                    SharePlatform.DOUYIN_FRIEND,
                                    Throwable(msg)
                                )
                            }

                            STATE_SUCCESS -> {
                                if (compressFile == null) {
                                    shareListener?.onError(
                                        SharePlatform.DOUYIN_FRIEND,
                                        Throwable("file is null")
                                    )
                                } else {
                                    shareImageToAppByFile(compressFile)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The same loading flow as shareImage, but the result is sent through shareImageToDouYin
     * together with the title.
     */
    private fun shareTitledImage(media: EmptySource, title: String) {
        //以网页形式分享到抖音
        when (media.request?.isUrlMode) {
            // Mirrors the URL branch of shareImage, but listener events are tagged DOUYIN instead
            // of DOUYIN_FRIEND.
            true -> {
                media.request?.let {
                    ImageUtils.compressUrlBitmap(
                        context,
                        url = it.url
                    ) { code, message, bitmap, _ ->
                        // 1 开始，2 失败，3 成功
                        when (code) {
                            STATE_LOADING -> {
                                shareListener?.onStart(SharePlatform.DOUYIN)
                            }

                            STATE_ERROR -> {
                                shareListener?.onError(
                                    SharePlatform.DOUYIN,
                                    Throwable(message)
                                )
                            }

                            STATE_SUCCESS -> {
                                val dir = File(
                                    (context.getExternalFilesDir("") ?: context.filesDir).path + File.separator
                                            + "temps"
                                )
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                var file = ""
                                bitmap?.let {
                                    val filePath = BitmapUtils.saveToFile(it, dir)
                                    if (!filePath.isNullOrEmpty()) {
                                        file = filePath
                                    }
                                }
                                if (file.isEmpty()) {
                                    shareListener?.onError(
                                        SharePlatform.DOUYIN,
                                        Throwable("file is null")
                                    )
                                } else {
                                    shareImageToDouYin(File(file), title)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                media.request?.file?.let { file ->
                    ImageUtils.compressFileTo(
                        this.context,
                        file,
                        ShareSdk.getTmpPath(),
                        4096,
                    ) { code, msg, compressFile ->
                        // 1 开始，2 失败，3 成功
                        when (code) {
                            STATE_LOADING -> {
                                shareListener?.onStart(SharePlatform.DOUYIN)
                            }

                            STATE_ERROR -> {
                                shareListener?.onError(
                                    SharePlatform.DOUYIN,
                                    Throwable(msg)
                                )
                            }

                            STATE_SUCCESS -> {
                                if (compressFile == null) {
                                    shareListener?.onError(
                                        SharePlatform.DOUYIN,
                                        Throwable("file is null")
                                    )
                                } else {
                                    shareImageToDouYin(compressFile, title)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only SCENE_APP takes the friend path; any other value, SCENE_WEB included, takes the titled
     * path.
     */
    private fun shareMediaObject(media: EmptySource, scene: Int, title: String) {
        when (scene) {
            SCENE_APP -> {
                shareImage(media)
            }

            else -> {
                shareTitledImage(media, title)
            }
        }
    }

    /**
     * Reached either directly from shareInternal or as the callback of the chooser dialog. A
     * source that is neither EmptySource nor UrlSource only updates sharePlatform and shares
     * nothing.
     */
    private fun realShare(
        media: ThumbnailSource,
        scene: Int,
        title: String,
    ) {
        sharePlatform = if (scene == SCENE_APP) SharePlatform.DOUYIN_FRIEND else SharePlatform.DOUYIN
        // Example: an UrlSource with SCENE_APP sets sharePlatform to DOUYIN_FRIEND and goes to
        // shareWebUrl.
        when (media) {
            is EmptySource -> {
                shareMediaObject(media, scene, title)
            }

            is UrlSource -> {
                shareWebUrl(media, scene)
            }
        }
    }

    private fun showChooser(
        activity: Activity,
        media: ThumbnailSource,
        title: String,
    ) {
        // realShare is passed as a bound reference, so the user's choice re-enters the same
        // routing with the chosen scene.
        DouYinTypeChooseDialog(
            activity,
            media,
            title,
            this::realShare,
            dismissCallback
        ).show()
    }

    /**
     * Links are sent only in the app scene. SCENE_WEB logs and returns, and an unsupported friend
     * share does nothing; neither case calls the listener.
     */
    private fun shareWebUrl(media: UrlSource, scene: Int) {
        if (scene == SCENE_WEB) {
            Log.e("ShareSDK", "scene error not support web")
            return
        }
        val api = DouYinApi.createApi(this.activity)
        val contactHtmlObject =
            ContactHtmlObject()
        // Field mapping: url becomes html, cacheKey the description, label the title, and the
        // request url the thumbnail.
        contactHtmlObject.html = media.url
        contactHtmlObject.discription = media.cacheKey
        contactHtmlObject.title = media.label
        contactHtmlObject.thumbUrl = media.request?.url
        val shareHtml =
            JoinGroup.Payload()
        shareHtml.htmlObject = contactHtmlObject
        if (api.isShareToFriendSupported()) {
            api.shareToFriend(shareHtml)
        }
    }

    /**
     * Web-scene image share: a single uri goes in the path list and the title rides on ShareParam.
     * onSuccess fires as soon as api.share returns, without waiting for a result from the
     * receiving app.
     */
    private fun shareImageToDouYin(file: File, title: String) {
        val req = Share.Request()
        val list: ArrayList<String> = ArrayList()
        // The authority must match a FileProvider declared in the manifest as packageName +
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        val uri =
            FileProvider.getUriForFile(this.context, this.context.packageName + ".fileprovider", file)
        // Only this one package gets read access here, unlike the three grants in
        // shareImageToAppByFile.
        this.context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        list.add(uri.toString())
        val imageObj = ImageObject()
        imageObj.mImagePaths = list
        val mediaContent = MediaContent()
        mediaContent.mMediaObject = imageObj
        req.mMediaContent = mediaContent
        val shareParam = ShareParam()
        val titleObject = TitleObject()
        titleObject.title = title
        shareParam.titleObject = titleObject
        req.shareParam = shareParam
        val api = DouYinApi.createApi(this.activity)
        api.share(req)
        shareListener?.onSuccess(SharePlatform.DOUYIN)
    }

    /**
     * App-scene image share. Success is reported only when the friend share is supported;
     * otherwise the same message goes to the listener as an error and is shown as a short Toast.
     */
    private fun shareImageToAppByFile(file: File) {
        val payLoad = JoinGroup.Payload()
        val list: ArrayList<String> = ArrayList()
        val uri =
            FileProvider.getUriForFile(this.context, this.context.packageName + ".fileprovider", file)
        // Each of the three receiving packages is granted read access to the FileProvider uri,
        // because the receiver cannot open the file otherwise.
        this.context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.context.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        list.add(uri.toString())
        val imageObj = ImageObject()
        imageObj.mImagePaths = list
        val mediaContent = MediaContent()
        mediaContent.mMediaObject = imageObj
        payLoad.mediaContent = mediaContent
        val api = DouYinApi.createApi(this.activity)
        if (api.isShareToFriendSupported()) {
            api.shareToFriend(payLoad)
            shareListener?.onSuccess(SharePlatform.DOUYIN_FRIEND)
        } else {
            shareListener?.onError(
                SharePlatform.DOUYIN_FRIEND,
                Throwable(this.context.getString(R.string.share_dy_not_support))
            )
            Toast.makeText(
                this.activity,
                this.context.getString(R.string.share_dy_not_support),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * When the app is missing, the listener gets an error with an empty message and true as the
     * third argument, and no scene is chosen.
     */
    private fun shareInternal(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
    ) {
        val api = DouYinApi.createApi(activity)
        if (!api.isAppInstalled()) {
            shareListener?.onError(shareMedia, Throwable(""), true)
            return
        }
        // 仅支持APP分享
        if (isShareSupport(this.context, SCENE_APP) && !isShareSupport(this.context, SCENE_WEB)) {
            realShare(media, SCENE_APP, title)
            return
        }
        // 仅支持网页分享
        if (!isShareSupport(this.context, SCENE_APP) && isShareSupport(this.context, SCENE_WEB)) {
            realShare(media, SCENE_WEB, title)
            return
        }
        // 其余情况显示弹出框
        showChooser(activity, media, title)
    }

    /**
     * Stores the listener and activity before routing, so every path below reports to this call's
     * listener; shareDirectly must already have run.
     */
    override fun share(
        activity: Activity,
        media: ThumbnailSource,
        shareMedia: SharePlatform,
        title: String,
        listener: ShareListener?
    ) {
        this.shareListener = if (listener != null) {
            WeakReference(listener).get() as ShareListener
        } else {
            null
        }
        this.activity = activity
        shareInternal(activity, media, shareMedia, title)
    }

    /**
     * With an empty client key, context and config are still stored but the API is not
     * initialised. The SDK and the client config are both built from
     * ShareConfigHolder.config.clientKey, not from the parameter.
     */
    override fun shareDirectly(context: Context, shareConfig: ShareConfig, needInit: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        if (shareConfig.clientKey.isEmpty()) {
            return
        }
        DouYinApi.init(
            DouYinOpenSDKConfig.Builder()
                .context(context)
                .clientKey(ShareConfigHolder.config.clientKey).build()
        )
        DouYinApi.setClientConfig(ClientConfig(ShareConfigHolder.config.clientKey))
    }

    /**
     * SCENE_APP reads the app flag; every other value, including SCENE_WEB, reads the web flag.
     */
    override fun isShareSupport(context: Context, scene: Int): Boolean {
        return if (scene == SCENE_APP) {
            shareConfig.isAppShareEnabled
        } else {
            shareConfig.isWebShareEnabled
        }
    }

    /**
     * Leaves context, config and dismissCallback in place, so a later share works without calling
     * shareDirectly again.
     */
    override fun onRelease() {
        shareListener = null
        activity = null
    }

    /**
     * Must be called before share, because the chooser dialog takes the callback when it is
     * constructed.
     */
    fun setOnDismiss(dismiss: () -> Unit) {
        dismissCallback = dismiss
    }

    override fun isInstalled(context: Context): Boolean {
        // The context must be an Activity, or the cast throws ClassCastException. Without a client
        // key there is no API, which counts as not installed.
        return DouYinApi.createApi(context as Activity)?.isAppInstalled() == true
    }

    override fun onResume() {
    }

    override fun onDestroy() {

    }

    /**
     * Availability depends only on the web share flag, not on the app flag or on installation.
     */
    override fun isAvailable(context: Context): Boolean {
        return shareConfig.isWebShareEnabled
    }

    /**
     * Scene codes for isShareSupport and the routing above; any code other than SCENE_APP is
     * treated as the web scene.
     */
    companion object {
        const val SCENE_WEB = 0
        const val SCENE_APP = 1
    }
}

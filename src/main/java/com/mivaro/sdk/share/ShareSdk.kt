/*
 * Gives the app one object that sets up sharing once and turns share calls into requests for
 * ShareManager. initSdk stores the application context, creates a share-tmps folder and
 * initialises ShareManager; a flag stops later calls from repeating that work until release clears
 * it. Each share method wraps its input in a thumbnail source (UrlSource, TextSource, EmptySource
 * or PlainUrlSource). It then either sends the source straight to one platform through
 * ShareManager.share or hands it to a ShareDialogBuilder that shows a picker. Both paths turn
 * ShareListener events into the caller's optional onSuccess and onComplete lambdas, while the
 * platform flags live in the ShareConfigHolder instance that applyShareConfig and resetShareConfig
 * overwrite.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import config.ShareConfig
import config.ShareConfigHolder
import app.share.config.ShareSupportConfig
import app.thumbnail.EmptySource
import app.thumbnail.PlainUrlSource
import app.thumbnail.TextSource
import app.thumbnail.ThumbnailRequest
import app.thumbnail.ThumbnailSource
import app.thumbnail.UrlSource
import java.io.File

object ShareSdk {

    /**
     * Set on every initSdk call, even a repeat one; reading it before the first initSdk throws, as
     * with any unset lateinit property.
     */
    lateinit var applicationContext: Context

    private const val TAG = "ShareSdk"

    /**
     * Empty until the first full initSdk pass, then holds the share-tmps folder path; release does
     * not clear it.
     */
    private var tmpPath = ""

    /**
     * Guards the one-time part of initSdk; release sets it back to false so the next initSdk runs
     * ShareManager.init again.
     */
    private var initialized = false

    /**
     * 分享结果监听器
     */
    private var shareResultListener: ((Int, Int) -> Unit)? = null

    /**
     * Passing null removes the listener, after which reportShareMedia reports nothing.
     */
    fun setShareResultListener(listener: ((Int, Int) -> Unit)?) {
        shareResultListener = listener
    }

    /**
     * Returns an empty string before the first initSdk has completed.
     */
    fun getTmpPath(): String {
        return tmpPath
    }

    fun prepare() {
    }

    /**
     * Uses the holder's config with needAuth = false; the three-argument overload does the work.
     */
    fun initSdk(context: Context) {
        initSdk(context, ShareConfigHolder.getInstance(), false)
    }

    /**
     * 同步分享配置
     */
    fun applyShareConfig(shareConfig: ShareSupportConfig) {
        // Writes into the object returned by ShareConfigHolder.getInstance(), the same call the
        // shorter initSdk overloads pass on to ShareManager; the nine flags are copied one to one
        // and nothing else on the config changes.
        val config = ShareConfigHolder.getInstance()
        config.isQqEnabled = shareConfig.getQqEnabled()
        config.isWeiboEnabled = shareConfig.getWeiboEnabled()
        config.isWxEnabled = shareConfig.getWxEnabled()
        config.isFeishuEnabled = shareConfig.getFeishuEnabled()
        config.isRedBookEnabled = shareConfig.getRedBookEnabled()
        config.isDouyinEnabled = shareConfig.getDouyinEnabled()
        config.isDouyinFriendEnabled = shareConfig.getDouyinFriendEnabled()
        config.isDownloadEnabled = shareConfig.getDownloadEnabled()
        config.isCopyLinkEnabled = shareConfig.getCopyLinkEnabled()
    }

    fun initSdk(context: Context, shareConfig: ShareConfig, needAuth: Boolean) {
        // Stored before the initialized check, so a repeat call still replaces the context even
        // though nothing else runs.
        applicationContext = context.applicationContext
        if (initialized) return
        // getExternalFilesDir("") gives the app's external files root; when it returns null the
        // internal filesDir is used instead, so the folder becomes <root>/share-tmps.
        val tmpPath = "${(applicationContext.getExternalFilesDir("") ?: applicationContext.filesDir).path}${File.separator}" + "share-tmps"
        val file = File(tmpPath)
        // mkdirs also creates any missing parent folders.
        if (file.exists().not()) {
            file.mkdirs()
        }
        // The this. prefix is needed because the local val of the same name shadows the property.
        this.tmpPath = tmpPath
        // Runs before the flag is set, so if init throws, initialized stays false and a later
        // initSdk tries again.
        ShareManager.getLazyInstance().init(applicationContext, shareConfig, needAuth)
        initialized = true
    }

    /**
     * Same as the one-argument overload but lets the caller choose needAuth.
     */
    fun initSdk(context: Context, needAuth: Boolean) {
        initSdk(context, ShareConfigHolder.getInstance(), needAuth)
    }

    /**
     * Backs the dialog-based methods; sharePlatform, shareTextTo, shareFile and shareImage repeat
     * the same mapping of listener events inline.
     */
    private fun createDialogBuilder(
        activity: Activity,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ): ShareDialogBuilder {
        // onStart only logs; no caller lambda hears about it.
        return ShareDialogBuilder(activity).setListener(object : ShareListener {
            override fun onStart(platform: SharePlatform) {
                Log.d(TAG, "onStart:  $platform")
            }

            override fun onCancel(platform: SharePlatform) {
                // onComplete arguments are (platform, cancelled, notInstalled, message). A cancel
                // always reports cancelled = true, notInstalled = false and an empty message.
                onComplete?.invoke(platform, true, false, "")
                Log.d(TAG, "onCancel: $platform")
            }

            override fun onResult(platform: SharePlatform) {
                Log.d(TAG, "onResult: $platform")
                onSuccess?.invoke(platform)
            }

            override fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean) {
                Log.d(TAG, "onError: $platform")
                // Errors report cancelled = false, the listener's notInstalled flag and the
                // throwable's message, which may be null. Success goes only to onSuccess, never to
                // onComplete.
                onComplete?.invoke(platform, false, notInstalled, t.message)
            }
        })
    }

    /**
     * Sends one UrlSource straight to a single platform with no dialog; used by the three direct
     * link methods.
     */
    private fun sharePlatform(
        activity: Activity,
        media: UrlSource,
        shareMedia: SharePlatform,
        title: String,
        onSuccess: ((SharePlatform) -> Unit)?,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)?
    ) {
        ShareManager.getLazyInstance()
            .share(activity, media, shareMedia, title, object : ShareListener {
                override fun onStart(platform: SharePlatform) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: SharePlatform) {
                    onComplete?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")
                }

                override fun onResult(platform: SharePlatform) {
                    Log.d(TAG, "onResult: $platform")
                    onSuccess?.invoke(platform)
                }

                override fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    onComplete?.invoke(shareMedia, false, notInstalled, t.message)
                }

            })
    }

    /**
     * 将分享平台和媒体类型通知给分享结果监听器
     */
    fun reportShareMedia(shareMedia: SharePlatform, media: ThumbnailSource) {
        // Branches are tested in order, so a source matching an earlier type gets that branch's
        // code; any other type gives 0.
        fun getMediaType(thumbnailSource: ThumbnailSource): Int {
            return when (thumbnailSource) {
                is EmptySource -> {
                    1
                }
                is TextSource -> {
                    2
                }
                is UrlSource -> {
                    3
                }

                is PlainUrlSource -> {
                    4
                }

                else -> {
                    0
                }
            }
        }

        // The first argument is the platform's value and the second the media code, so sharing a
        // TextSource reports (shareMedia.value, 2); nothing happens when no listener is set.
        shareResultListener?.invoke(shareMedia.value, getMediaType(media))
    }

    /** 分享 link To WeChat */
    fun shareLinkWithFile(
        activity: Activity,
        title: String,
        label: String?,
        url: String,
        thumbPath: File,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // title becomes the source's label and the label argument, when non-null, becomes its
        // cacheKey; a null label leaves cacheKey as UrlSource set it.
        val media = UrlSource(url).apply {
            this.label = title
            label?.also { this.cacheKey = it }
            // The thumbnail is taken from the given file.
            request = ThumbnailRequest(activity, thumbPath)
        }
        // title is passed on again as the share title.
        sharePlatform(activity, media, shareMedia, title, onSuccess, onComplete)
    }

    /** 分享 link To WeChat */
    fun shareLinkWithResId(
        activity: Activity,
        title: String,
        label: String?,
        url: String,
        thumbImageResId: Int,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Same mapping as shareLinkWithFile, but the thumbnail comes from a resource id.
        val media = UrlSource(url).apply {
            this.label = title
            label?.also { this.cacheKey = it }
            request = ThumbnailRequest(activity, thumbImageResId)
        }
        sharePlatform(activity, media, shareMedia, title, onSuccess, onComplete)
    }

    fun shareWebpage(
        activity: Activity,
        title: String,
        label: String?,
        url: String,
        thumbUrl: String,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Same as the two methods above, with the thumbnail taken from thumbUrl.
        val media = UrlSource(url).apply {
            this.label = title
            label?.also { this.cacheKey = it }
            request = ThumbnailRequest(activity, thumbUrl)
        }
        sharePlatform(activity, media, shareMedia, title, onSuccess, onComplete)
    }

    fun shareLinkWithThumbFile(
        activity: Activity,
        label: String?,
        cacheKey: String?,
        url: String,
        thumbPath: File,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Unlike the direct methods, label maps to label and cacheKey to cacheKey, each set only
        // when non-null, and the user picks the platform in the dialog.
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(UrlSource(url).apply {
            label?.let { this.label = label }
            cacheKey?.let { this.cacheKey = cacheKey }
            request = ThumbnailRequest(activity, thumbPath)
        }).show()
    }

    fun shareLinkWithResId(
        activity: Activity,
        label: String?,
        cacheKey: String?,
        url: String,
        thumbImageResId: Int,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Overload of the direct shareLinkWithResId, told apart by its parameter list: this one
        // has no title or platform and opens the dialog.
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(UrlSource(url).apply {
            label?.let { this.label = label }
            cacheKey?.let { this.cacheKey = cacheKey }
            request = ThumbnailRequest(activity, thumbImageResId)
        }).show()
    }

    fun shareLinkWithThumbUrl(
        activity: Activity,
        label: String?,
        cacheKey: String?,
        url: String, thumbUrl: String,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Dialog version whose thumbnail comes from a remote URL.
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(UrlSource(url).apply {
            label?.let { this.label = label }
            cacheKey?.let { this.cacheKey = cacheKey }
            request = ThumbnailRequest(activity, thumbUrl)
        }).show()
    }

    fun shareText(
        activity: Activity,
        content: String,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // The text goes in as a TextSource with no thumbnail request.
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(TextSource(content)).show()
    }

    fun shareTextTo(
        activity: Activity,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        content: String,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // content is both the shared text and the title argument to ShareManager.share.
        val media = TextSource(content)
        ShareManager.getLazyInstance()
            .share(activity, media, shareMedia, content, object : ShareListener {
                override fun onStart(platform: SharePlatform) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: SharePlatform) {
                    onComplete?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")
                }

                override fun onResult(platform: SharePlatform) {
                    Log.d(TAG, "onResult: $platform")
                    onSuccess?.invoke(platform)
                }

                override fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    onComplete?.invoke(platform, false, notInstalled, t.message)
                }

            })
    }

    fun shareFileDefault(
        activity: Activity,
        file: File,
        content: String?,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // The file travels only as the EmptySource's thumbnail request.
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(EmptySource().also {
            it.request = ThumbnailRequest(activity, file)
        }).also {
            // setContent runs only for content that is non-null and non-empty; otherwise the
            // dialog content is left as the builder had it.
            content?.apply {
                if (this.isNotEmpty()) {
                    it.setContent(this)
                }
            }
        }.show()
    }

    fun shareFile(
        activity: Activity,
        file: File,
        title: String,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // Sent straight to one platform, WEIXIN by default, with title as the share title.
        val media = EmptySource().apply {
            request = ThumbnailRequest(activity, file)
        }

        ShareManager.getLazyInstance().share(activity, media, shareMedia, title, object : ShareListener {
            override fun onStart(platform: SharePlatform) {
                Log.d(TAG, "onStart:  $platform")
            }

            override fun onCancel(platform: SharePlatform) {
                onComplete?.invoke(platform, true, false, "")
                Log.d(TAG, "onCancel: $platform")
            }

            override fun onResult(platform: SharePlatform) {
                Log.d(TAG, "onResult: $platform")
                onSuccess?.invoke(platform)
            }

            override fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean) {
                Log.d(TAG, "onError: $platform")
                onComplete?.invoke(platform, false, notInstalled, t.message)
            }

        })
    }

    fun shareImage(
        activity: Activity,
        imageUrl: String,
        title: String,
        shareMedia: SharePlatform = SharePlatform.WEIXIN,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // The image URL rides in the thumbnail request of an EmptySource; shareFile differs only
        // in passing a File.
        val media = EmptySource().apply {
            request = ThumbnailRequest(activity, imageUrl)
        }

        ShareManager.getLazyInstance().share(activity, media, shareMedia, title, object : ShareListener {
            override fun onStart(platform: SharePlatform) {
                Log.d(TAG, "onStart:  $platform")
            }

            override fun onCancel(platform: SharePlatform) {
                onComplete?.invoke(platform, true, false, "")
                Log.d(TAG, "onCancel: $platform")
            }

            override fun onResult(platform: SharePlatform) {
                Log.d(TAG, "onResult: $platform")
                onSuccess?.invoke(platform)
            }

            override fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean) {
                Log.d(TAG, "onError: $platform")
                onComplete?.invoke(platform, false, notInstalled, t.message)
            }

        })
    }


    fun shareImageWithContent(
        activity: Activity,
        imageUrl: String,
        content: String?,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        createDialogBuilder(activity, onSuccess, onComplete).setMedia(EmptySource().also {
            it.request = ThumbnailRequest(activity, imageUrl)
        }).also {
            content?.apply {
                // TextUtils.isEmpty gives the same result here as isNotEmpty in shareFileDefault,
                // since null is already ruled out.
                if (!TextUtils.isEmpty(this)) {
                    it.setContent(this)
                }
            }
        }.show()
    }

    fun shareVideo(
        activity: Activity,
        label: String?,
        videoPath: String,
        onSuccess: ((SharePlatform) -> Unit)? = null,
        onComplete: ((SharePlatform, Boolean, Boolean, String?) -> Unit)? = null
    ) {
        // label is stored as the source's tag and is used again below as the dialog content when
        // non-empty.
        val media = PlainUrlSource(videoPath).apply {
            this.tag = label
        }

        createDialogBuilder(activity, onSuccess, onComplete)
            .setMedia(media)
            .also {
                label?.apply { if (!TextUtils.isEmpty(this)) it.setContent(this) }
            }.show()
    }


    /**
     * Keeps the input order and any duplicates, and adds the original string rather than the
     * parsed platform; an empty list gives an empty list.
     */
    fun filterAvailablePlatforms(context: Context, platforms: List<String>): List<String> {
        val ret = mutableListOf<String>()
        platforms.forEach {
            // Any platform not named in a branch falls to else and is kept without a check.
            val platform = SharePlatform.fromName(it)
            when (platform) {
                SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE -> {
                    // Comparing with true means only a true result keeps the name; both WeChat
                    // platforms share one check, so if the names map to WEIXIN and SINA and only
                    // the WeChat check is true, only the first name is returned.
                    if (ShareManager.getLazyInstance().isWeixinSupported(context) == true) {
                        ret.add(it)
                    }
                }

                SharePlatform.QQ, SharePlatform.QZONE -> {
                    if (ShareManager.getLazyInstance().isQqSupported(context) == true) {
                        ret.add(it)
                    }
                }

                SharePlatform.SINA -> {
                    if (ShareManager.getLazyInstance().isSinaSupported(context) == true) {
                        ret.add(it)
                    }
                }

                SharePlatform.DOUYIN, SharePlatform.DOUYIN_FRIEND -> {
                    if (ShareManager.getLazyInstance().isDouyinSupported(context) == true) {
                        ret.add(it)
                    }
                }

                SharePlatform.REDBOOK -> {
                    if (ShareManager.getLazyInstance().isRedbookSupported(context) == true) {
                        ret.add(it)
                    }
                }

                else -> ret.add(it)
            }
        }

        return ret
    }

    /**
     * Leaves only the WeChat flag on and turns the other eight off.
     */
    fun resetShareConfig() {
        val config = ShareConfigHolder.getInstance()
        config.isQqEnabled = false
        config.isWeiboEnabled = false
        config.isWxEnabled = true
        config.isFeishuEnabled = false
        config.isRedBookEnabled = false
        config.isDouyinEnabled = false
        config.isDouyinFriendEnabled = false
        config.isDownloadEnabled = false
        config.isCopyLinkEnabled = false
    }

    /**
     * The host activity must forward its own result here for ShareManager to see it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareManager.getLazyInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Likewise, permission results reach ShareManager only if the host forwards them.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        ShareManager.getLazyInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Does not clear tmpPath, applicationContext or the result listener.
     */
    fun release() {
        // The handlers go; the next initSdk sets them up again.
        ShareManager.getLazyInstance().release();
        initialized = false
    }
}

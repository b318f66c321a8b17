/*
 * Routes share requests and the host activity's callbacks to one handler per share platform, all
 * held by a single process-wide instance. init must run first: it creates each handler and
 * configures it with the application context, ShareConfig and the directly flag. Until then, and
 * for the handlers that release clears, calls do nothing and the availability queries return null.
 * share records the chosen SharePlatform, reports it through ShareSdk and passes the request to
 * the matching handler. onResume, onActivityResult, onRequestPermissionsResult and onShareFinished
 * are then forwarded only to the handler of that last recorded platform.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import app.thumbnail.ThumbnailSource
import callback.DismissCallback
import config.ShareConfig
import com.mivaro.sdk.share.handler.CopyLinkHandler
import com.mivaro.sdk.share.handler.DingTalkShareHandler
import com.mivaro.sdk.share.handler.DouYinShareHandler
import com.mivaro.sdk.share.handler.DownloadHandler
import com.mivaro.sdk.share.handler.FeishuShareHandler
import com.mivaro.sdk.share.handler.QQShareHandler
import com.mivaro.sdk.share.handler.RedbookHandler
import com.mivaro.sdk.share.handler.SinaShareHandler
import com.mivaro.sdk.share.handler.WXShareHandler

/**
 * The constructor is private, so the only instance is the companion's lazy one, and every caller
 * shares its handler fields and last platform.
 */
class ShareManager private constructor() {

    /**
     * Unlike the other handlers, this one can be reassigned from outside; it serves both WEIXIN
     * and WEIXIN_CIRCLE.
     */
    var weixinHandler: WXShareHandler? = null                      //微信
    private var qqHandler: QQShareHandler? = null                  //QQ
    private var copyLinkHandler: CopyLinkHandler? = null           //复制链接
    private var downloadHandler: DownloadHandler? = null           //下载文件
    private var redbookHandler: RedbookHandler? = null             //小红书
    /**
     * Readable from outside, but assigned only by init and release.
     */
    var feishuHandler: FeishuShareHandler? = null                  //飞书
        private set
    private var sinaHandler: SinaShareHandler? = null              //新浪微博
    private var dingtalkHandler: DingTalkShareHandler? = null      //钉钉
    var douyinHandler: DouYinShareHandler? = null                  //抖音
        private set

    /**
     * Platform of the most recent share call, null before the first one. Every forwarder switches
     * on it, so a callback always reaches the handler of whichever platform was chosen last.
     */
    private var shareMedia: SharePlatform? = null


    //resume
    fun onResume() {
        // A null shareMedia, or a platform not listed here such as QZONE or DINGTALK, forwards
        // nothing. Both WeChat targets share one handler, and so do both Douyin targets.
        when (shareMedia) {
            SharePlatform.WEIXIN         -> weixinHandler?.onResume()
            SharePlatform.WEIXIN_CIRCLE  -> weixinHandler?.onResume()
            SharePlatform.QQ             -> qqHandler?.onResume()
            SharePlatform.SINA -> sinaHandler?.onResume()
            SharePlatform.FEISHU -> feishuHandler?.onResume()
            SharePlatform.REDBOOK -> redbookHandler?.onResume()
            SharePlatform.DOUYIN -> douyinHandler?.onResume()
            SharePlatform.DOWNLOAD -> downloadHandler?.onResume()
            SharePlatform.COPYLINK -> copyLinkHandler?.onResume()
            SharePlatform.DOUYIN_FRIEND     -> douyinHandler?.onResume()
            else -> {}
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ){
        when (shareMedia) {
            // Only the download handler receives permission results; for any other last platform
            // the result is dropped.
            SharePlatform.DOWNLOAD -> downloadHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            else -> {}
        }
    }


    /**
     * shareMedia is not reset here, so later callbacks still reach the same handler.
     */
    fun onShareFinished() {
        when (shareMedia) {
            SharePlatform.WEIXIN -> weixinHandler?.onStop()
            SharePlatform.WEIXIN_CIRCLE -> weixinHandler?.onStop()
            SharePlatform.QQ     -> qqHandler?.onStop()
            SharePlatform.SINA -> sinaHandler?.onStop()
            SharePlatform.FEISHU -> feishuHandler?.onStop()
            SharePlatform.REDBOOK -> redbookHandler?.onStop()
            SharePlatform.DOUYIN -> douyinHandler?.onStop()
            SharePlatform.DOWNLOAD -> downloadHandler?.onStop()
            SharePlatform.COPYLINK -> copyLinkHandler?.onStop()
            SharePlatform.DOUYIN_FRIEND     -> douyinHandler?.onStop()
            else -> {}
        }
    }


    companion object {

        /**
         * The instance is built on first access under a lock, so concurrent first calls still get
         * one object.
         */
        val instance: ShareManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareManager()
        }

        /**
         * Kotlin callers use getInstance(); Java sees getShareManager(), which avoids a clash with
         * the getInstance() getter generated for the instance property.
         */
        @JvmStatic @JvmName("getShareManager")
        fun getInstance(): ShareManager = instance

        /**
         * Returns the same object as getInstance; either call triggers the lazy construction.
         */
        @JvmStatic
        fun getLazyInstance(): ShareManager = instance
    }

    //release所有
    fun release() {
        // Each handler gets onRelease before its field is nulled, while it is still reachable.
        // Only these six handlers are cleared; afterwards, sharing to their platforms does nothing
        // and their queries return null until init runs again.
        weixinHandler?.onRelease()
        weixinHandler = null

        qqHandler?.onRelease()
        qqHandler = null

        sinaHandler?.onRelease()
        sinaHandler = null

        feishuHandler?.onRelease()
        feishuHandler = null

        douyinHandler?.onRelease()
        douyinHandler = null

        redbookHandler?.onRelease()
        redbookHandler = null
    }



    /**
     * 初始化shareHelper
     */
    fun init(
        applicationContext: Context,
        shareConfig: ShareConfig,
        directly: Boolean
    ) {
        // Each init call creates new handlers, replacing any existing ones. Every handler is
        // configured through shareDirectly inside apply before its field is assigned.
        weixinHandler = WXShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        sinaHandler = SinaShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        qqHandler = QQShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        feishuHandler = FeishuShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        redbookHandler = RedbookHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        douyinHandler = DouYinShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        downloadHandler = DownloadHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        copyLinkHandler = CopyLinkHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }
        dingtalkHandler  = DingTalkShareHandler().apply { this.shareDirectly(applicationContext, shareConfig, directly) }


        douyinHandler?.shareDirectly(applicationContext, shareConfig, directly)//初始化抖音

        // Each value is true when that handler is missing, so after init completes all four print
        // false.
        Log.i("share","init: ${weixinHandler==null}  ${qqHandler==null}  ${sinaHandler==null}  ${feishuHandler==null}")
    }


    /**
     * Returns null when the handler does not exist (no init yet, or cleared by release); false
     * comes only from the handler itself.
     */
    fun isWeixinSupported(context: Context): Boolean? {
        return weixinHandler?.isInstalled(context)
    }

    fun isQqSupported(context: Context): Boolean? {
        return qqHandler?.isInstalled(context)
    }

    fun isSinaSupported(context: Context): Boolean? {
        return sinaHandler?.isInstalled(context)
    }

    fun isFeishuSupported(context: Context): Boolean? {
        return feishuHandler?.isInstalled(context)
    }

    fun isRedbookSupported(context: Context): Boolean? {
        return redbookHandler?.isInstalled(context)
    }

    /**
     * The Available queries call the handler's isAvailable, which is separate from the isInstalled
     * check used by the Supported queries.
     */
    fun isWeixinAvailable(context: Context): Boolean? {
        return weixinHandler?.isAvailable(context)
    }

    fun isQqAvailable(context: Context): Boolean? {
        return qqHandler?.isAvailable(context)
    }

    fun isSinaAvailable(context: Context): Boolean? {
        return sinaHandler?.isAvailable(context)
    }

    fun isFeishuAvailable(context: Context): Boolean? {
        return feishuHandler?.isAvailable(context)
    }

    fun isRedbookAvailable(context: Context): Boolean? {
        return redbookHandler?.isAvailable(context)
    }

    /**
     * release does not clear the download or copy-link handlers, so after init these two queries
     * stay non-null.
     */
    fun isDownloadAvailable(context: Context): Boolean? {
        return downloadHandler?.isAvailable(context)
    }

    fun isCopyLinkAvailable(context: Context): Boolean? {
        return copyLinkHandler?.isAvailable(context)
    }

    /**
     * DouYin has two flags: posting (the handler's isAvailable) and sending to friends (its app
     * scene). isDouyinSupported asks whether the app is installed.
     */
    fun isDouyinPostAvailable(context: Context): Boolean? {
        return douyinHandler?.isAvailable(context)
    }
    /**
     * Asks isShareSupport about DouYinShareHandler.SCENE_APP instead of calling isAvailable.
     */
    fun isDouyinFriendAvailable(context: Context): Boolean? {
        return douyinHandler?.isShareSupport(context, DouYinShareHandler.SCENE_APP)
    }

    fun isDouyinSupported(context: Context): Boolean? {
        return douyinHandler?.isInstalled(context)
    }

    /**
     * QZONE is forwarded to the QQ handler here, although onResume does not forward it; DINGTALK
     * and a null platform fall through to the empty branch.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (shareMedia) {
            SharePlatform.WEIXIN        -> weixinHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.WEIXIN_CIRCLE -> weixinHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.QQ            -> qqHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.QZONE         -> qqHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.SINA -> sinaHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.FEISHU -> feishuHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.REDBOOK -> redbookHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.DOUYIN -> douyinHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.DOWNLOAD -> downloadHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.COPYLINK -> copyLinkHandler?.onActivityResult(requestCode,resultCode,data)
            SharePlatform.DOUYIN_FRIEND     -> douyinHandler?.onActivityResult(requestCode,resultCode,data)
            else -> {
            }
        }
    }


    fun share(
        activity: Activity,
        media          : ThumbnailSource,
        shareMedia     : SharePlatform,
        title          : String,
        listener       : ShareListener?,
        dismiss        : DismissCallback<Unit> = {}) {
        // Recorded before anything else, so later activity callbacks are routed to this platform
        // even when its handler is null and the share itself does nothing.
        this.shareMedia = shareMedia

        Log.i("share","share: ${weixinHandler==null}  ${qqHandler==null}  ${sinaHandler==null}")

        // Reporting happens before dispatch, so a share is reported even when its handler is
        // missing or its platform hits the empty branch.
        ShareSdk.reportShareMedia(shareMedia, media)

        when (shareMedia) {
            // The WeChat handler covers chat and moments, and the QQ handler covers QQ and QZONE;
            // the platform argument tells each handler which target to use.
            SharePlatform.WEIXIN        -> weixinHandler        ?.share(activity,media, SharePlatform.WEIXIN,        title,listener)
            SharePlatform.WEIXIN_CIRCLE -> weixinHandler        ?.share(activity,media, SharePlatform.WEIXIN_CIRCLE, title,listener)
            SharePlatform.QQ            -> qqHandler            ?.share(activity,media, SharePlatform.QQ,            title,listener)
            SharePlatform.QZONE         -> qqHandler            ?.share(activity,media, SharePlatform.QZONE,         title,listener)
            SharePlatform.SINA -> sinaHandler?.share(activity,media, SharePlatform.SINA, title,listener)
            SharePlatform.FEISHU -> feishuHandler?.share(activity,media, SharePlatform.FEISHU, title,listener)
            SharePlatform.REDBOOK -> redbookHandler?.share(activity,media, SharePlatform.REDBOOK, title,listener)
            SharePlatform.DINGTALK -> dingtalkHandler?.share(activity,media, SharePlatform.DINGTALK, title,listener)
            SharePlatform.DOUYIN -> {
                // The dismiss callback must be set before share so that the Douyin handler already
                // holds it when sharing starts. Only the Douyin branches use the dismiss argument,
                // and its default is a no-op.
                douyinHandler?.setOnDismiss(dismiss)
                douyinHandler?.share(activity,media, SharePlatform.DOUYIN, title,listener)
            }
            SharePlatform.DOUYIN_FRIEND -> {
                douyinHandler?.setOnDismiss(dismiss)
                douyinHandler?.share(activity,media, SharePlatform.DOUYIN_FRIEND, title,listener)
            }
            // Download and copy-link are routed like the app platforms, so their handlers also
            // receive the lifecycle callbacks afterwards.
            SharePlatform.DOWNLOAD -> downloadHandler?.share(activity,media, SharePlatform.DOWNLOAD, title,listener)
            SharePlatform.COPYLINK -> copyLinkHandler?.share(activity,media, SharePlatform.COPYLINK, title,listener)
            else -> {
            }
        }
    }



}

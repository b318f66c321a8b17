package com.mivaro.sdk.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.share.config.ShareSupportConfig
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.smartlife.douyinapi.DouYinEntryActivity
import com.mivaro.smartlife.wxapi.WXEntryActivity
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.ss.android.lark.share.message.ShareSender
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.tauth.Tencent
import com.xingin.xhssharesdk.core.XhsShareSdk
import config.ShareConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import shareconfig.XhsConfig
import share.sdk.ShareExtras
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareSdkTest {
    /**
     * This is read on each access, so it always gives the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var activity: Activity
    private val results = mutableListOf<String>()
    private val onSuccess: (SharePlatform) -> Unit = { results += "ok $it" }
    /**
     * A null message would print "null". The empty strings in the expected lists print nothing
     * after the last space.
     */
    private val onComplete: (SharePlatform, Boolean, Boolean, String?) -> Unit =
        { p, cancelled, missing, msg -> results += "done $p $cancelled $missing $msg" }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // FileProvider keeps the folders of the first test's sandbox; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ShareSdk.resetShareConfig()
        ShareConfigHolder.config.apply { appId = "wx1"; setQqAppId("101"); appKey = ""; redirectUrl = "https://r.example"; clientKey = "dy1" }
        // The result listener is called before onSuccess or onComplete, so its "report" entry
        // always comes first for a share.
        ShareSdk.setShareResultListener { platform, media -> results += "report $platform $media" }
    }

    @After
    fun tearDown() {
        // Releasing and clearing the listener leaves the next test to start from an uninitialised
        // ShareSdk.
        ShareSdk.release()
        ShareSdk.setShareResultListener(null)
    }

    /**
     * Each fake package has a version, a signature, metadata and exported activities, so checks
     * that read installed package info find them.
     */
    private fun install(pkg: String, version: Long = 1, activities: List<String> = emptyList()) {
        val info = PackageInfo().apply {
            packageName = pkg
            longVersionCode = version
            applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.metaData = Bundle().apply { putInt("open_sdk_api_version", 1) } }
            signatures = arrayOf(Signature(byteArrayOf(1)))
            this.activities = activities.map { name -> ActivityInfo().also { it.packageName = pkg; it.name = name; it.exported = true; it.applicationInfo = applicationInfo } }.toTypedArray()
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /**
     * A 20x20 PNG in the app's external files folder. Each call writes over the same file.
     */
    private fun image(): File = File(activity.getExternalFilesDir(null), "in.png").apply {
        outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Starts made through the application land in this queue. Starts made for a result from the
     * activity land in the activity's own queue.
     */
    private fun startedFromApp(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun boardShowsARowPerAvailablePlatformGreyWhereNotInstalledAndATapSharesToQq() {
        install(Tencent.QQ_PACKAGE)
        ShareSdk.applyShareConfig(ShareSupportConfig(isQQSuppport = true, isWXSuppport = true, isCopyLinkSuppport = true))
        ShareSdk.initSdk(activity)
        ShareSdk.shareLinkWithThumbFile(activity, "Label", "About it", "https://m.example/p", image(), onSuccess, onComplete)

        val board = shadowOf(app).latestPopupWindow
        assertTrue(board.isShowing)
        val view = board.contentView
        fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE
        // Only the platforms enabled by the config show. The WeChat rows show even though WeChat
        // is not installed.
        assertTrue(shown(R.id.ll_wechat) && shown(R.id.ll_wxcircle) && shown(R.id.ll_qq) && shown(R.id.ll_copyLink))
        assertFalse(shown(R.id.ll_sina) || shown(R.id.ll_feishu) || shown(R.id.ll_redBook) || shown(R.id.ll_douYin) || shown(R.id.ll_download))
        // WeChat is not installed: its row is greyed; QQ is
        assertEquals(Color.parseColor("#40333333"), view.findViewById<TextView>(R.id.tv_wechat).currentTextColor)
        assertEquals(Color.parseColor("#333333"), view.findViewById<TextView>(R.id.tv_qq).currentTextColor)

        view.findViewById<View>(R.id.ll_qq).performClick()
        // Tapping a row closes the board before the share is sent.
        assertFalse(board.isShowing)
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Tencent.QQ_PACKAGE, sent.intent.`package`)
        assertEquals("qq", sent.intent.getStringExtra("share_target"))
        assertEquals("https://m.example/p", sent.intent.getStringExtra("targetUrl"))
        assertEquals("Label", sent.intent.getStringExtra("title"))
        assertEquals("About it", sent.intent.getStringExtra("summary"))
        // QQ answers
        ShareSdk.onActivityResult(sent.requestCode, Activity.RESULT_OK, Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"))
        // The listener's report comes before onSuccess.
        assertEquals(listOf("report 3 3", "ok QQ"), results)

        // an image file goes to QQ as a local image
        ShareSdk.shareFile(activity, image(), "t", SharePlatform.QQ, onSuccess, onComplete)
        val img = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(5, img.getIntExtra("req_type", 0))
        assertTrue(File(img.getStringExtra("imageLocalUrl")!!).isFile)
    }

    @Test
    fun cancellingTheBoardReportsBack() {
        ShareSdk.initSdk(activity)
        ShareSdk.shareText(activity, "hello", onSuccess, onComplete)
        val board = shadowOf(app).latestPopupWindow
        board.contentView.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(board.isShowing)
        // Cancelling the board reports the platform NONE with cancelled true and an empty message,
        // and nothing is sent to the listener.
        assertEquals(listOf("done NONE true false "), results)
    }

    @Test
    fun weChatGetsTheMessageForMomentsAndItsAnswerReachesTheListener() {
        install("com.tencent.mm")
        ShareSdk.initSdk(activity)
        ShareSdk.shareTextTo(activity, SharePlatform.WEIXIN_CIRCLE, "hello", onSuccess, onComplete)

        val sent = startedFromApp()
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        // The request is rebuilt from the intent extras, to check the scene and text as WeChat
        // would read them.
        val req = SendMessageToWX.Req().apply { fromBundle(sent.extras) }
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
        assertEquals("hello", (req.message.mediaObject as WXTextObject).text)

        // WeChat answers through the app's WXEntryActivity
        val resp = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; transaction = req.transaction }
        // A context that reports WeChat's package name, so the answer appears to come from WeChat.
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // WXEntryActivity is built from the intent the answer started, with the token key extra
        // added. Creating it delivers the answer to the listener.
        Robolectric.buildActivity(WXEntryActivity::class.java, startedFromApp().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).create()
        assertEquals(listOf("report 2 2", "ok WEIXIN_CIRCLE"), results)
    }

    @Test
    fun weChatNotInstalledIsAnErrorWithTheAppMissingFlag() {
        ShareSdk.initSdk(activity)
        ShareSdk.shareTextTo(activity, SharePlatform.WEIXIN, "hello", onSuccess, onComplete)
        // Nothing is started when WeChat is missing. onComplete gets the missing flag set.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("report 1 2", "done WEIXIN false true "), results)
    }

    @Test
    fun qzoneCancelIsRoutedBack() {
        install(Tencent.QQ_PACKAGE)
        ShareSdk.initSdk(activity)
        ShareSdk.shareLinkWithResId(activity, "Title", "Label", "https://m.example/p", R.drawable.share_socialize_qq, SharePlatform.QZONE, onSuccess, onComplete)
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("qzone", sent.intent.getStringExtra("share_target"))
        // A cancel from QZone comes with no data and must still be routed to onComplete as
        // cancelled.
        ShareSdk.onActivityResult(sent.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("report 4 3", "done QZONE true false "), results)
    }

    @Test
    fun weiboAndXiaohongshuShareWithTheOneAppKey() {
        install("com.sina.weibo")
        // Weibo's SDK service must resolve for Weibo to count as installed and usable.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.sina.weibo.action.sdkidentity").addCategory(Intent.CATEGORY_DEFAULT),
            ResolveInfo().apply { serviceInfo = ServiceInfo().also { it.packageName = "com.sina.weibo"; it.name = "com.sina.weibo.SdkService" } })
        install("com.xingin.xhs")
        // Both keys are set before initSdk, which reads them.
        ShareConfigHolder.config.appKey = "key1"
        XhsConfig.getInstance().appKey = "xhs1"
        ShareSdk.initSdk(activity)
        // The idle lets any part of initSdk posted to the main thread finish before sharing.
        ShadowLooper.idleMainLooper()

        ShareSdk.shareLinkWithResId(activity, "Title", "Label", "https://m.example/p", R.drawable.share_socialize_sina, SharePlatform.SINA, onSuccess, onComplete)
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", sent.intent.component!!.className)
        val message = WeiboMultiMessage().apply { readFromBundle(sent.intent.extras) }
        assertEquals("https://m.example/p", message.mediaObject.actionUrl)
        assertEquals("Shared from Mivaro: Title", message.textObject.text)
        ShareSdk.onActivityResult(sent.requestCode, Activity.RESULT_OK, Intent().putExtra("_weibo_resp_errcode", 0))
        assertEquals(listOf("report 5 3", "ok SINA", "ok SINA"), results)
        // an image file goes to Weibo with the image attached (its SDK takes one share per 5 s)
        Thread.sleep(5000)
        ShareSdk.shareFile(activity, image(), "t", SharePlatform.SINA, onSuccess, onComplete)
        val withImage = WeiboMultiMessage().apply { readFromBundle(shadowOf(activity).nextStartedActivityForResult.intent.extras) }
        assertTrue(withImage.imageObject.imageData.isNotEmpty())

        ShareSdk.shareFile(activity, image(), "My note", SharePlatform.REDBOOK, onSuccess, onComplete)
        val note = startedFromApp()
        assertEquals(XhsShareSdk.ACTION_SHARE_NOTE, note.action)
        assertEquals("xhs1", note.getStringExtra("app_key"))
        assertEquals("My note", note.getStringExtra("title"))
        val uri = note.getParcelableArrayListExtra<Uri>("images")!!.single()
        // The note's image goes to Xiaohongshu as a content uri, not a file path.
        assertEquals("content", uri.scheme)
    }

    @Test
    fun feishuGetsTheTextWhenItsVersionReadsIt() {
        // This Lark version counts as missing: nothing is started and the missing flag is set.
        install(ShareExtras.LARK_PACKAGE_NAME, version = 600)
        ShareSdk.initSdk(activity)
        ShareSdk.shareTextTo(activity, SharePlatform.FEISHU, "hi", onSuccess, onComplete)
        assertEquals(listOf("report 6 2", "done FEISHU false true "), results)
        assertNull(shadowOf(app).nextStartedActivity)

        // Installing again with a higher version replaces the package, and the same share is now
        // sent.
        install(ShareExtras.LARK_PACKAGE_NAME, version = 1000700)
        ShareSdk.shareTextTo(activity, SharePlatform.FEISHU, "hi", onSuccess, onComplete)
        val sent = startedFromApp()
        assertEquals(ShareSender.ACTION_SHARE, sent.action)
        assertEquals(ShareExtras.LARK_PACKAGE_NAME, sent.`package`)
        assertEquals("hi", sent.getStringExtra(ShareExtras.TEXT_OBJECT_TEXT_EXTRA))
        assertEquals(1, sent.getIntExtra(ShareExtras.COMMAND_TYPE_EXTRA, 0))
    }

    @Test
    fun dingTalkGetsTheImageThroughTheFileProvider() {
        ShareSdk.initSdk(activity)
        ShareSdk.shareFile(activity, image(), "t", SharePlatform.DINGTALK, onSuccess, onComplete)
        // DingTalk is reached through the system chooser wrapping a send intent pinned to its
        // package. It works without DingTalk being installed.
        val chooser = startedFromApp()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.alibaba.android.rimet", send.`package`)
        assertEquals("com.mivaro.smartlife.fileprovider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertEquals(listOf("report 8 1", "ok DINGTALK"), results)
        // a link goes to DingTalk as text
        ShareSdk.shareLinkWithResId(activity, "Title", "Label", "https://m.example/p", 0, SharePlatform.DINGTALK, onSuccess, onComplete)
        // A link is sent as text that ends with the URL.
        assertTrue(startedFromApp().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://m.example/p"))
        assertEquals("ok DINGTALK", results.last())
    }

    /**
     * DouYin with the two activities its shares are started in: one for posting and one for
     * friends.
     */
    private fun installDouYin() = install("com.ss.android.ugc.aweme", activities = listOf(
        "com.ss.android.ugc.aweme.share.SystemShareActivity", "com.ss.android.ugc.aweme.openshare.ShareToContactsActivity"))

    @Test
    fun douYinFriendsGetTheImageAndDouYinsAnswerReachesTheListener() {
        installDouYin()
        ShareSdk.applyShareConfig(ShareSupportConfig(isDouYinFriendSuppport = true))
        ShareSdk.initSdk(activity)
        ShareSdk.shareFile(activity, image(), "t", SharePlatform.DOUYIN_FRIEND, onSuccess, onComplete)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.ss.android.ugc.aweme.openshare.ShareToContactsActivity", sent.component!!.className)
        assertTrue(sent.getStringArrayListExtra("open_image_paths")!!.single().startsWith("content://com.mivaro.smartlife.fileprovider/"))
        assertEquals("dy1", sent.getStringExtra("open_client_key"))

        // success was reported at the hand-off; an error answer names the friends share
        Robolectric.buildActivity(DouYinEntryActivity::class.java, Intent().putExtra("open_type", 3)).create()
        // An error answer passes its message, here "no", on to onComplete.
        Robolectric.buildActivity(DouYinEntryActivity::class.java, Intent().putExtra("open_type", 6).putExtra("open_error_code", -1).putExtra("open_error_msg", "no")).create()
        assertEquals(listOf("report 10 1", "ok DOUYIN_FRIEND", "done DOUYIN_FRIEND false false no"), results)
    }

    @Test
    fun douYinWithBothScenesAsksWhichAndPostsFromTheBoard() {
        installDouYin()
        ShareSdk.applyShareConfig(ShareSupportConfig(isDouYinSuppport = true, isDouYinFriendSuppport = true))
        ShareSdk.initSdk(activity)
        ShareSdk.shareFileDefault(activity, image(), "Look", onSuccess, onComplete)
        val board = shadowOf(app).latestPopupWindow
        board.contentView.findViewById<View>(R.id.ll_douYin).performClick()
        // With both DouYin scenes enabled, tapping the row asks which one, and the board stays
        // open.
        assertTrue(board.isShowing)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.post_to_douyin).performClick()
        assertFalse(board.isShowing)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.ss.android.ugc.aweme.share.SystemShareActivity", sent.component!!.className)
        assertEquals("Look", sent.getStringExtra("open_title"))
        assertEquals(listOf("report 9 1", "ok DOUYIN"), results)
    }

    @Test
    fun downloadSavesTheImageToTheGalleryOnceStorageIsGranted() {
        ShareSdk.initSdk(activity)
        ShareSdk.shareFile(activity, image(), "t", SharePlatform.DOWNLOAD, onSuccess, onComplete)
        // Without storage access, the share asks for READ_MEDIA_IMAGES and reports a failure at
        // once.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(listOf("report 11 1", "done DOWNLOAD false false permissions error"), results)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Request code 101 is the one ShareSdk is expected to match. Once the permission is
        // granted, the pending image is saved.
        ShareSdk.onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("IMG_"))
        assertEquals("ok DOWNLOAD", results.last())

        // A denial reports the same error as the missing permission.
        ShareSdk.onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("done DOWNLOAD false false permissions error", results.last())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNotAnImageIsAFailureNotACrash() {
        val text = File(activity.getExternalFilesDir(null), "note.txt").apply { writeText("not an image") }
        // A non-image gives null instead of throwing, and the share reports "bitmap null".
        assertNull(ImageUtils.compressFileToSize(text))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShareSdk.initSdk(activity)
        ShareSdk.shareFile(activity, text, "t", SharePlatform.DOWNLOAD, onSuccess, onComplete)
        assertEquals(listOf("report 11 1", "done DOWNLOAD false false bitmap null"), results)
    }

    @Test
    fun copyLinkPutsTheUrlOnTheClipboardAndRefusesText() {
        ShareSdk.initSdk(activity)
        ShareSdk.shareLinkWithResId(activity, "Title", null, "https://m.example/p", 0, SharePlatform.COPYLINK, onSuccess, onComplete)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://m.example/p", clipboard.primaryClip!!.getItemAt(0).text)
        ShareSdk.shareTextTo(activity, SharePlatform.COPYLINK, "x", onSuccess, onComplete)
        // Copy link takes only links. Text is refused with "type error".
        assertEquals(listOf("report 12 3", "ok COPYLINK", "report 12 2", "done COPYLINK false false type error"), results)
    }

    @Test
    fun serverFlagsDecideWhichPlatformsShowAndResetLeavesWeChat() {
        ShareSdk.initSdk(activity)
        val manager = ShareManager.getInstance()
        ShareSdk.applyShareConfig(ShareSupportConfig(isWBSuppport = true, isDouYinSuppport = true, isDownloadSuppport = true))
        // The results are in the order of the calls: Sina, QQ, WeChat, DouYin post, DouYin friend,
        // download, copy link.
        assertEquals(listOf(true, false, false, true, false, true, false),
            listOf(manager.isSinaAvailable(app), manager.isQqAvailable(app), manager.isWeixinAvailable(app),
                manager.isDouyinPostAvailable(app), manager.isDouyinFriendAvailable(app), manager.isDownloadAvailable(app), manager.isCopyLinkAvailable(app)))
        ShareSdk.resetShareConfig()
        // After a reset, WeChat shows again while Sina and download do not.
        assertEquals(listOf(false, true, false),
            listOf(manager.isSinaAvailable(app), manager.isWeixinAvailable(app), manager.isDownloadAvailable(app)))
    }

    @Test
    fun afterReleaseInitWorksAgain() {
        ShareSdk.initSdk(activity)
        ShareSdk.release()
        // After release, the support check has nothing to read and gives null. initSdk must
        // restore it.
        assertNull(ShareManager.getInstance().isWeixinSupported(app))
        ShareSdk.initSdk(activity)
        assertNotNull(ShareManager.getInstance().isWeixinSupported(app))
    }

    @Test
    fun filterKeepsInstalledPlatformsAndUncheckedNames() {
        install("com.tencent.mm")
        ShareSdk.initSdk(activity)
        // The input order is kept. "weixin_circle" counts as WeChat whatever its case. QQ and
        // DOUYIN are dropped as not installed. FEISHU and "other" are kept without a check.
        assertEquals(listOf("WEIXIN", "weixin_circle", "FEISHU", "other"),
            ShareSdk.filterAvailablePlatforms(activity, listOf("WEIXIN", "QQ", "weixin_circle", "DOUYIN", "FEISHU", "other")))
    }
}

/*
 * Builds a full-screen share popup from a layout and wires each platform tile to a
 * ShareActionListener. Each tile's enabled flag picks its normal or greyed look and decides
 * whether a click closes the board. Each visible flag decides whether the tile appears at all. A
 * click on an enabled platform dismisses the board before the listener hears the choice; a
 * disabled one leaves the board open but still notifies the listener. Douyin goes through
 * onShareWithCallback, which hands the caller a lambda that closes the board. Download, copy link
 * and cancel always close it first.
 */
package com.mivaro.sdk.share.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivaro.sdk.countly.ClickTracker
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.SharePlatform

class ShareBoard : PopupWindow {

    /**
     * Read only when a click happens, so it can be assigned after construction; while null, clicks
     * still track and dismiss but nobody is told.
     */
    var listener: ShareActionListener? = null
    /**
     * Enabled flags only choose normal or "_disable" drawables, full or faded label colour, and
     * whether a click dismisses; they never block the listener call.
     */
    private val mQQEnable: Boolean
    private val mSinaEnable: Boolean
    private val mWeixinEnable: Boolean
    private val mFeishuEnable: Boolean
    private val mRedBookEnable: Boolean
    private val mDouYinEnable: Boolean

    /**
     * Visible flags only switch a tile's container between VISIBLE and GONE; they are read once,
     * in the constructor.
     */
    private val mQQVisible: Boolean
    private val mSinaVisible: Boolean
    private val mWeixinVisible: Boolean
    private val mFeishuVisible: Boolean
    private val mRedBookVisible: Boolean
    private val mDouYinVisible: Boolean
    private val mDouYinFriendVisible: Boolean
    private val mDownloadVisible: Boolean
    private val mCopyLinkVisible: Boolean

    /**
     * Enabled flags are required, while visibility defaults to showing only Weixin, QQ and Sina.
     * All views are set up here and never updated afterwards, so changing a flag means building a
     * new board.
     */
    constructor(
        context: Context,
        qqEnabled: Boolean,
        sinaEnabled: Boolean,
        weixinEnabled: Boolean,
        feishuEnabled: Boolean,
        redBookEnabled: Boolean,
        douYinEnabled: Boolean,
        qqVisible: Boolean = true,
        sinaVisible: Boolean = true,
        weixinVisible: Boolean = true,
        feishuVisible: Boolean = false,
        redBookVisible: Boolean = false,
        douYinVisible: Boolean = false,
        douYinFriendVisible: Boolean = false,
        downloadVisible: Boolean = false,
        copyLinkVisible: Boolean = false
    ) : super(context) {
        mQQEnable = qqEnabled
        mSinaEnable = sinaEnabled
        mWeixinEnable = weixinEnabled
        mFeishuEnable = feishuEnabled
        mRedBookEnable = redBookEnabled
        mDouYinEnable = douYinEnabled

        mQQVisible = qqVisible
        mSinaVisible = sinaVisible
        mWeixinVisible = weixinVisible
        mFeishuVisible = feishuVisible
        mRedBookVisible = redBookVisible
        mDouYinVisible = douYinVisible
        mDouYinFriendVisible = douYinFriendVisible
        mDownloadVisible = downloadVisible
        mCopyLinkVisible = copyLinkVisible

        // Every lookup below expects these ids in the inflated layout; a missing id would make the
        // call on the returned view throw.
        contentView = View.inflate(context, R.layout.layout_share_board, null)
        isOutsideTouchable = false
        // Focusable lets the popup take key focus, which the back-key handler at the end of the
        // constructor relies on.
        isFocusable = true
        // Width and height match the parent, so this background colour covers the whole window
        // behind the panel.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)))
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT


        // "#40333333" is #333333 with alpha 0x40 (64/255, about 25%), which is how a disabled
        // label looks faded next to the opaque enabled colour.
        if (mWeixinEnable) {
            contentView.findViewById<ImageView>(R.id.iv_wechat)
                .setImageResource(R.drawable.share_socialize_wechat)
            contentView.findViewById<TextView>(R.id.tv_wechat)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_wechat)
                .setImageResource(R.drawable.share_socialize_wechat_disable)
            contentView.findViewById<TextView>(R.id.tv_wechat)
                .setTextColor(Color.parseColor("#40333333"))
        }
        // The label text is set in both branches, so only its colour depends on the enabled flag.
        contentView.findViewById<TextView>(R.id.tv_wechat)
            .setText(context.getString(R.string.share_socialize_wechat))


        // Moments uses the same Weixin flag as chat, so the two tiles are always enabled or
        // disabled together.
        if (mWeixinEnable) {
            contentView.findViewById<ImageView>(R.id.iv_wechat_circle)
                .setImageResource(R.drawable.share_socialize_wxcircle)
            contentView.findViewById<TextView>(R.id.tv_wechat_circle)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_wechat_circle)
                .setImageResource(R.drawable.share_socialize_wxcircle_disable)
            contentView.findViewById<TextView>(R.id.tv_wechat_circle)
                .setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_wechat_circle)
            .setText(context.getString(R.string.share_socialize_wxcircle))


        if (mQQEnable) {
            contentView.findViewById<ImageView>(R.id.iv_qq)
                .setImageResource(R.drawable.share_socialize_qq)
            contentView.findViewById<TextView>(R.id.tv_qq)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_qq)
                .setImageResource(R.drawable.share_socialize_qq_disable)
            contentView.findViewById<TextView>(R.id.tv_qq)
                .setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_qq)
            .setText(context.getString(R.string.share_socialize_qq))


        if (mSinaEnable) {
            contentView.findViewById<ImageView>(R.id.iv_sina)
                .setImageResource(R.drawable.share_socialize_sina)
            contentView.findViewById<TextView>(R.id.tv_sina)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_sina)
                .setImageResource(R.drawable.share_socialize_sina_disable)
            contentView.findViewById<TextView>(R.id.tv_sina)
                .setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_sina)
            .setText(context.getString(R.string.share_socialize_sina))

        if (mRedBookEnable) {
            contentView.findViewById<ImageView>(R.id.iv_redBook)
                .setImageResource(R.drawable.share_socialize_rednote)
            contentView.findViewById<TextView>(R.id.tv_redBook)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_redBook)
                .setImageResource(R.drawable.share_socialize_rednote_disable)
            contentView.findViewById<TextView>(R.id.tv_redBook)
                .setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_redBook)
            .setText(context.getString(R.string.share_socialize_redbook))

        if (mDouYinEnable) {
            contentView.findViewById<ImageView>(R.id.iv_douYin)
                .setImageResource(R.drawable.share_socialize_dy)
            contentView.findViewById<TextView>(R.id.tv_douYin)
                .setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_douYin)
                .setImageResource(R.drawable.share_socialize_dy_disable)
            contentView.findViewById<TextView>(R.id.tv_douYin)
                .setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_douYin)
            .setText(context.getString(R.string.share_socialize_douyin))

        // The single Weixin visible flag shows or hides both the chat tile and the Moments tile.
        contentView.findViewById<View>(R.id.ll_wechat)
            .setVisibility(if (mWeixinVisible) View.VISIBLE else View.GONE)
        contentView.findViewById<View>(R.id.ll_wxcircle)
            .setVisibility(if (mWeixinVisible) View.VISIBLE else View.GONE)


        contentView.findViewById<View>(R.id.ll_qq)
            .setVisibility(if (mQQVisible) View.VISIBLE else View.GONE)

        contentView.findViewById<View>(R.id.ll_sina)
            .setVisibility(if (mSinaVisible) View.VISIBLE else View.GONE)

        // Feishu gets no icon or colour setup above, so its tile keeps whatever the layout
        // defines; only its visibility and its click dismissal use its flags.
        contentView.findViewById<View>(R.id.ll_feishu)
            .setVisibility(if (mFeishuVisible) View.VISIBLE else View.GONE)

        contentView.findViewById<View>(R.id.ll_redBook)
            .setVisibility(if (mRedBookVisible) View.VISIBLE else View.GONE)

        // The single Douyin tile appears if either Douyin flag is set; for example
        // douYinVisible=false with douYinFriendVisible=true still shows it.
        contentView.findViewById<View>(R.id.ll_douYin)
            .setVisibility(if (mDouYinVisible || mDouYinFriendVisible) View.VISIBLE else View.GONE)

        contentView.findViewById<View>(R.id.ll_download)
            .setVisibility(if (mDownloadVisible) View.VISIBLE else View.GONE)

        contentView.findViewById<View>(R.id.ll_copyLink)
            .setVisibility(if (mCopyLinkVisible) View.VISIBLE else View.GONE)
        // Every platform click records the click, dismisses only when that platform is enabled,
        // and then notifies the listener. With Weixin disabled the board stays open, yet
        // onPlatformSelected(WEIXIN) is still called.
        contentView.findViewById<View>(R.id.ll_wechat).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mWeixinEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.WEIXIN)
        }

        contentView.findViewById<View>(R.id.ll_wxcircle).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mWeixinEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.WEIXIN_CIRCLE)
        }

        contentView.findViewById<View>(R.id.ll_qq).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mQQEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.QQ)
        }

        contentView.findViewById<View>(R.id.ll_sina).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mSinaEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.SINA)
        }

        contentView.findViewById<View>(R.id.ll_feishu).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mFeishuEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.FEISHU)
        }

        contentView.findViewById<View>(R.id.ll_redBook).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            if (mRedBookEnable) {
                dismiss()
            }
            listener?.onPlatformSelected(SharePlatform.REDBOOK)
        }

        contentView.findViewById<View>(R.id.ll_douYin).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            // Douyin closes at once only when it is enabled and exactly one of its two visibility
            // flags is set. With both set, true xor true is false and the board stays open. With
            // only one set it closes here. When disabled it never closes here.
            if (mDouYinEnable && (mDouYinFriendVisible xor mDouYinVisible)) {
                dismiss()
            }

            // 调用方调用该回调时关闭弹窗
            val callback: () -> Unit = {
                dismiss()
            }
            // Douyin never reaches onPlatformSelected; the listener always gets DOUYIN through
            // onShareWithCallback, whichever visibility flag caused the tile to show.
            listener?.onShareWithCallback(SharePlatform.DOUYIN, callback)
        }

        // Download and copy link have no enabled flag, so they always dismiss before the listener
        // is called.
        contentView.findViewById<View>(R.id.ll_download).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            this.dismiss()
            listener?.onPlatformSelected(SharePlatform.DOWNLOAD)
        }

        contentView.findViewById<View>(R.id.ll_copyLink).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            this.dismiss()
            listener?.onPlatformSelected(SharePlatform.COPYLINK)
        }

        // Cancel is the only path that calls onCancel; it dismisses first, just like the other
        // fixed actions.
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            ClickTracker.trackClick("com/mivaro/sdk/share/popup/ShareBoard", it)
            this.dismiss()
            listener?.onCancel()
        }

        // Any back-key event dismisses the board and is consumed by returning true, without
        // calling onCancel on the listener; other keys return false so normal handling goes on.
        contentView.setOnKeyListener { v, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    this.dismiss()
                    true
                }
                else -> false
            }
        }
    }

}

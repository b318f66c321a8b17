package com.mivaro.smartlife.wxapi

import android.app.Activity
import android.os.Bundle
import com.mivaro.sdk.share.ShareManager
import com.mivaro.sdk.share.SharePlatform
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat answers a share here: the WeChat handler reads the intent, and the answer goes to the
 * listener of the last WeChat share.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no WeChat handler the intent is not read and onResp is not reached.
        ShareManager.getInstance().weixinHandler?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        val handler = ShareManager.getInstance().weixinHandler ?: return
        // Falls back to WEIXIN when the share recorded no platform.
        val platform = handler.shareMedia ?: SharePlatform.WEIXIN
        // A null response takes the error branch with an empty message.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> handler.listener?.onResult(platform)
            BaseResp.ErrCode.ERR_USER_CANCEL -> handler.listener?.onCancel(platform)
            else -> handler.listener?.onError(platform, Throwable(resp?.errStr ?: ""))
        }
    }
}

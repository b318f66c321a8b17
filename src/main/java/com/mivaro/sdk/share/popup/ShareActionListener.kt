/*
 * Interface through which the share board reports a chosen platform, a Douyin share that closes
 * the board itself, or a cancellation.
 */
package com.mivaro.sdk.share.popup

import com.mivaro.sdk.share.SharePlatform

interface ShareActionListener {
    /**
     * 选中平台
     */
    fun onPlatformSelected(platform: SharePlatform)

    /**
     * 带回调的分享，调用 [onReadyToShare] 会关闭分享面板。
     */
    fun onShareWithCallback(platform: SharePlatform, onReadyToShare: () -> Unit)

    /**
     * 取消分享
     */
    fun onCancel()
}

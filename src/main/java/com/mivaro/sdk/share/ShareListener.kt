package com.mivaro.sdk.share

/**
 * What a share reports. The handlers' onSuccess / onFailure are onResult / onError under other
 * names; [notInstalled] is true when the platform's app is missing.
 */
interface ShareListener {
    fun onStart(platform: SharePlatform)

    fun onResult(platform: SharePlatform)

    fun onCancel(platform: SharePlatform)

    /**
     * notInstalled defaults to false, so callers pass it only when the platform's app is missing.
     */
    fun onError(platform: SharePlatform, t: Throwable, notInstalled: Boolean = false)

    fun onSuccess(platform: SharePlatform) = onResult(platform)

    /**
     * The default forwards notInstalled unchanged.
     */
    fun onFailure(platform: SharePlatform, t: Throwable, notInstalled: Boolean = false) = onError(platform, t, notInstalled)

    /** The board's answer: [SharePlatform.NONE] when it was cancelled. */
    fun onShareResult(platform: SharePlatform) = if (platform == SharePlatform.NONE) onCancel(platform) else onResult(platform)
}

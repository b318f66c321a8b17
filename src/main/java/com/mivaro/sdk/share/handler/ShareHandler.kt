/*
 * Defines the contract each platform share backend fulfils: a share entry point taking the
 * activity, thumbnail source, target platform, text and optional listener, a direct share driven
 * by a ShareConfig, and installed and availability checks. Lifecycle and result hooks default to
 * doing nothing, so subclasses override only the ones they need.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.thumbnail.ThumbnailSource
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.ShareListener
import config.ShareConfig

abstract class ShareHandler {

    abstract fun share(
        activity: Activity,
        content: ThumbnailSource,
        media: SharePlatform,
        compose: String,
        listener: ShareListener?
    )
    abstract fun shareDirectly(
        context: Context, config: ShareConfig,direct:Boolean
        )

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    open fun onDestroy() {

    }

    /**
     * Reports false unless overridden; the default of -1 lets callers omit shareMedia.
     */
    open fun isShareSupport(context: Context, shareMedia: Int = -1): Boolean {
        return false
    }

    abstract fun isInstalled(context: Context): Boolean

    open fun onResume() {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    abstract fun isAvailable(context: Context): Boolean

    open fun onRelease(){
    }

    open fun onStop() {
    }
}

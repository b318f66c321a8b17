package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

interface OverlayCallback {


    fun onStatus(status: String)

    /**
     * Answers whether the given container flag is accepted; returns a boolean decision.
     */
    fun accept(container: Boolean): Boolean

}

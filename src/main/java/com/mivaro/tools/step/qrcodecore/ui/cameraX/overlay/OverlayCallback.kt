package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

interface OverlayCallback {


    fun onResultClick(content: String)

    /**
     * The flashlight icon was tapped; on is the torch state asked for. Returns whether it was applied.
     */
    fun onFlashLightClick(on: Boolean): Boolean

}

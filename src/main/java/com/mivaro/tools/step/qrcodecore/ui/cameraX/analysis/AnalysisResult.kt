/*
 * Holds one decoded code: its text, the decoder's zoom value and its border rectangle.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis

import android.graphics.Rect

data class AnalysisResult(
    val content: String,
    val zoomScale: Double,
    val rect: Rect
)

/*
 * Clamps an integer into the inclusive range from min to max.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

object RangeUtils {
    fun clamp(value: Int, min: Int, max: Int) = Math.min(Math.max(value, min), max)
}

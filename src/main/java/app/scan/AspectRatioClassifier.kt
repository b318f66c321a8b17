/*
 * Reports whether a frame's long-to-short side ratio lies nearer 4:3 or 16:9, whatever its
 * orientation.
 */
package app.scan

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object AspectRatioClassifier {
    private const val RATIO_4_3 = 4.0 / 3.0
    private const val RATIO_16_9 = 16.0 / 9.0

    /** 0 为接近 4:3，1 为接近 16:9 */
    fun classifyAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // A tie returns 0; 1080x1920 gives 1.778, returning 1.
        return if (abs(previewRatio - RATIO_4_3) <= abs(previewRatio - RATIO_16_9)) {
            0
        } else {
            1
        }
    }
}

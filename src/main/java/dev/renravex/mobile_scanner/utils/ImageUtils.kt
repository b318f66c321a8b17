package dev.renravex.mobile_scanner.utils

import android.graphics.Bitmap
import android.graphics.Color

object ImageUtils {

    /** Grey bytes (Y800), one per pixel row by row, from the bitmap's colours. */
    fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return ByteArray(pixels.size) { i ->
            val p = pixels[i]
            ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
    }
}

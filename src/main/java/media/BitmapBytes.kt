package media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** WeChat takes a thumbnail of at most this many bytes. */
private const val MAX_THUMB_BYTES = 64 * 1024

/** JPEG bytes of the thumbnail, made smaller until they fit WeChat's limit. */
fun Bitmap.getByteArray(): ByteArray {
    var bitmap = this
    var quality = 85
    while (true) {
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
            it.toByteArray()
        }
        if (bytes.size <= MAX_THUMB_BYTES) return bytes
        // Quality goes 85, 70, 55, 40; after that each pass halves the size, e.g. 1000x800 to
        // 501x401. The +1 keeps both sides above zero.
        if (quality > 40) quality -= 15
        else bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2 + 1, bitmap.height / 2 + 1, true)
    }
}

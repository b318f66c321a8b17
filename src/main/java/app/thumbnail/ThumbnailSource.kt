/*
 * Sources decode bitmap and bytes through the attached request on each read, else null.
 */
package app.thumbnail

import android.graphics.Bitmap

abstract class ThumbnailSource {
    val bitmap: Bitmap? get() = request?.decodeBitmap()
    val bytes: ByteArray? get() = request?.decodeBytes()

    var request: ThumbnailRequest? = null
    var tag: String? = null //标签
}

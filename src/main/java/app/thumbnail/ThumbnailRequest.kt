/*
 * Holds one image input (a drawable resource, URL, file, bitmap or byte array) and turns it into a
 * Bitmap or JPEG bytes on demand. Each secondary constructor stores the context, sets format to
 * JPEG, and records a mode code plus the one payload field that mode reads; nothing changes the
 * mode afterwards. decodeBitmap and decodeBytes branch on the mode and redo their work on every
 * call. In URL mode, and with the no-arg constructor, both return null, so callers check isUrlMode
 * and read url instead.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.mivaro.sdk.share.ShareSdk

import java.io.File

class ThumbnailRequest() {
    /**
     * These mode codes are matched by decodeBitmap, decodeBytes and isUrlMode; the default 0
     * matches none of them.
     */
    val modeFile = 1
    val modeUrl = 2
    val modeResource = 3
    val modeBitmap = 4
    val modeBytes = 5

    val url: String get() = mUrl ?: ""

    var scaleType = ScaleType.SCALE
    var format: Bitmap.CompressFormat? = null

    private var mode: Int = 0

    /**
     * Only the secondary constructors set this, and only decodeBitmap's resource branch reads it.
     */
    private lateinit var context: Context
    private var drawableId: Int = 0
    private var bitmap: Bitmap? = null
    var file: File? = null
        private set
    private var mUrl: String? = null
    private var bytes: ByteArray? = null

    constructor(context: Context, @DrawableRes resId: Int) : this() {
        this.context = context
        this.format = Bitmap.CompressFormat.JPEG
        this.mode = modeResource
        this.drawableId = resId
    }

    constructor(context: Context, url: String) : this() {
        this.context = context
        this.format = Bitmap.CompressFormat.JPEG
        this.mode = modeUrl
        this.mUrl = url
    }

    constructor(context: Context, file: File) : this() {
        this.context = context
        this.format = Bitmap.CompressFormat.JPEG
        this.mode = modeFile
        this.file = file
    }

    constructor(context: Context, bitmap: Bitmap) : this() {
        this.context = context
        this.format = Bitmap.CompressFormat.JPEG
        this.mode = modeBitmap
        this.bitmap = bitmap
    }

    constructor(context: Context, bytes: ByteArray) : this() {
        this.context = context
        this.format = Bitmap.CompressFormat.JPEG
        this.mode = modeBytes
        this.bytes = bytes
    }

    /**
     * Returns null in URL mode, in mode 0, or when BitmapFactory cannot decode the input; bitmap
     * mode hands back the stored instance itself.
     */
    fun decodeBitmap(): Bitmap? {
        var bm: Bitmap? = null
        when(mode) {
            modeFile -> {
                bm = BitmapFactory.decodeFile(file?.path)
            }
            modeResource -> {
                bm = BitmapFactory.decodeResource(context.resources, drawableId)
            }
            modeBitmap -> {
                bm = bitmap
            }
            modeBytes -> {
                bm = BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
            }
        }
        return bm
    }

    /**
     * File, resource and bitmap inputs are re-encoded as quality-85 JPEG through
     * Bitmap.toByteArray; byte-array mode returns the stored array unchanged, without decoding it.
     */
    fun decodeBytes(): ByteArray? {
        var bytes: ByteArray? = null
        when (mode) {
            modeFile -> {
                val bitmap = BitmapFactory.decodeFile(file?.path)
                if (bitmap != null) bytes = bitmap?.toByteArray()
            }
            modeResource -> {
                // Uses ShareSdk.applicationContext rather than the context passed to the constructor.
                val bitmap = BitmapFactory.decodeResource(ShareSdk.applicationContext.resources, drawableId)
                if (bitmap != null) bytes = bitmap?.toByteArray()
            }
            modeBitmap -> {
                if (bitmap != null) bytes = bitmap?.toByteArray()
            }
            modeBytes -> {
                bytes = this.bytes
            }
        }
        return bytes
    }

    val isUrlMode get() = mode == modeUrl
}

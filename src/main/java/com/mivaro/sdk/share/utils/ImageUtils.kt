/*
 * Loads, scales and recompresses images, and reports progress through caller callbacks.
 * compressUrlBitmap fetches a URL with Glide. GlideBitmapTarget then passes a STATE_ code to the
 * caller's block, along with the downloaded bitmap and a copy scaled by scaleDownToLimit.
 * compressToSize and compressFileToSize lower JPEG quality in steps of 2 until the encoded bytes
 * fall under a kilobyte limit, then decode those bytes back into a Bitmap. compressFileTo hands a
 * file to Luban, and LubanCompressListener maps Luban's start, success and error onto the same
 * three codes.
 */
package com.mivaro.sdk.share.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageUtils {

    /**
     * Glide调用原始图片，压缩
     */
    fun compressUrlBitmap(
        context: Context,
        url: String,
        quality: Int = 100,
        block: (stage: Int, message: String, originalBitmap: Bitmap?, bitmap: Bitmap?) -> Unit
    ) {
        // The load is asynchronous, so block is called later from Glide's callbacks, not before
        // this returns. The timeout of 5 * 1000 is in milliseconds.
        Glide.with(context)
            .asBitmap()
            .timeout(5 * 1000)
            .apply(
                RequestOptions().
                encodeFormat(Bitmap.CompressFormat.JPEG). //编码格式
                format(DecodeFormat.PREFER_ARGB_8888).
                encodeQuality(quality)
            )
            .load(url)
            .into(GlideBitmapTarget(block))
    }

    /**
     * Turns Glide's target callbacks into block calls, each with a STATE_ code, a message and up
     * to two bitmaps.
     */
    class GlideBitmapTarget(private val block: (stage: Int, message: String, originalBitmap: Bitmap?, bitmap: Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
        override fun onStart() {
            super.onStart()
            // Reports STATE_LOADING from the target's lifecycle start, with no bitmaps.
            block(STATE_LOADING, "", null, null)
        }

        /**
         * Clearing the load sends nothing to block.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The failure cause is not passed on. block gets only the fixed message.
            block(STATE_ERROR, "pic download errro", null, null)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A 1400x1000 download gives 700x500. When both sides are at most 700 this is resource
            // itself, so both bitmap arguments can be the same object.
            var bitmap: Bitmap? = scaleDownToLimit(resource)
            block(STATE_SUCCESS, "", resource, bitmap)
        }
    }

    /**
     * 压缩Bitmap到规定大小 924kb
     */
    fun compressToSize(bitmap: Bitmap?, maxSizeKb: Int = 924): Bitmap? {
        // A null input returns null without encoding anything.
        bitmap ?: return null
        return try {
            ByteArrayOutputStream().use {
                var quality = 100
                var bytes: ByteArray = byteArrayOf()
                // Quality steps through 100, 98, ... 0, so there are at most 51 encodings.
                while (true) {
                    // The one stream is reused for every attempt, so reset keeps each toByteArray
                    // to the latest encoding only.
                    it.reset()
                    // JPEG has no alpha channel, so transparent pixels do not survive the round
                    // trip.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                    it.flush()
                    bytes = it.toByteArray()
                    // With the default 924, the JPEG must be under 946176 bytes. At quality 0 the
                    // loop ends with that result even if it is still larger.
                    if (bytes.size < maxSizeKb * 1024 || quality <= 0) {
                        break
                    }
                    // Each pass lowers quality by 2.
                    quality -= 2
                }
                // The result is a new Bitmap decoded from the chosen bytes. Its memory use depends
                // on its pixel count, not on the byte limit, and it is null if the bytes cannot be
                // decoded.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 宽或高超过 limit 时 scale 成 limit x limit 宽高的图片
     */
    fun scaleToMaxBox(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        // The input is returned unchanged only when both sides are within 700.
        return if (bitmap.width <= MAX_DIMENSION && bitmap.height <= MAX_DIMENSION) {
            bitmap
        } else {
            // Aspect ratio is not kept: 1400x700 and 800x300 both become 700x700.
            Bitmap.createScaledBitmap(bitmap, MAX_DIMENSION, MAX_DIMENSION, true)
        }
    }

    /**
     * 压缩File到规定大小 1M
     */
    fun compressFileToSize(file: File, maxSizeKb: Int = 1024): Bitmap? {
        // decodeFile returns null for a file that is missing or unreadable, and so does this.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return try {
            ByteArrayOutputStream().use {
                var quality = 100
                var bytes: ByteArray = byteArrayOf()
                // This is the same descending-quality loop, run on the file's bitmap decoded at
                // full resolution.
                while (true) {
                    it.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                    it.flush()
                    bytes = it.toByteArray()
                    // With the default 1024, the JPEG must be under 1048576 bytes; at quality 0
                    // the loop ends with that result.
                    if (bytes.size < maxSizeKb * 1024 || quality <= 0) {
                        break
                    }
                    quality -= 2
                }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 缩输入的 bitmap 到规定 limit x limit 宽高的图片以内
     */
    fun scaleDownToLimit(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null

        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        if (imageWidth <= MAX_DIMENSION && imageHeight <= MAX_DIMENSION) {
            return bitmap
        }
        // The ratio comes from the longer side. Equal sides take the else branch, so 1000x1000
        // uses 700/1000.
        val ratio = if (imageWidth > imageHeight) MAX_DIMENSION.toFloat() / imageWidth else {
            MAX_DIMENSION.toFloat() / imageHeight
        }
        // toInt truncates: 1000x333 gives a ratio of 0.7 and a size of 700x233.
        val newWidth = (imageWidth * ratio).toInt()
        val newHeight = (imageHeight * ratio).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Luban压缩文件
     */
    fun compressFileTo(
        context: Context,
        file: File,
        targetDir: String,
        ignoreByKb: Int = 500,
        block: (stage: Int, message: String, compressedFile: File?) -> Unit
    ) {
        // Compression runs after launch, and results arrive only through LubanCompressListener.
        Luban.with(context)
            .load(file)
            .ignoreBy(ignoreByKb)
            .setTargetDir(targetDir)
            .filter { path -> !(path.isNullOrBlank() || path.lowercase(Locale.ROOT).endsWith(".gif")) }
            .setCompressListener(LubanCompressListener(block))
            .launch()
    }

    /**
     * Maps Luban's three callbacks onto the STATE_ codes, passing the output file only on success.
     */
    class LubanCompressListener(private val callback: (stage: Int, message: String, compressedFile: File?) -> Unit) :
        OnCompressListener {
        override fun onStart() {
            callback(STATE_LOADING, "", null)
        }

        override fun onSuccess(file: File) {
            callback(STATE_SUCCESS, "", file)
        }

        override fun onError(e: Throwable) {
            // The Throwable is dropped, so callers see only STATE_ERROR and the fixed message.
            callback(STATE_ERROR, "pic download errro", null)
        }
    }
}

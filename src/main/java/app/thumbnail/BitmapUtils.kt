/*
 * Encodes a Bitmap as quality-85 JPEG, either into a new file in the given directory, returning
 * its path, or into a byte array. Failures print a stack trace and yield an empty path or null;
 * the object forwards to these extensions.
 */
package app.thumbnail

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File

fun Bitmap.saveToFile(file: File): String {
    try {
        // The name comes from the current millisecond, so two saves into one directory within the
        // same millisecond write to the same file.
        val mFile = File(file, "${System.currentTimeMillis()}.jpg")
        mFile.outputStream().use {
            compress(Bitmap.CompressFormat.JPEG, 85, it)
            it.flush()
        }
        return mFile.path
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun Bitmap.toByteArray(): ByteArray? {
    try {
        ByteArrayOutputStream().use { bos ->
            compress(Bitmap.CompressFormat.JPEG, 85, bos)
            return bos.toByteArray()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The two helpers above, called as BitmapUtils.saveToFile(bitmap, dir) and BitmapUtils.toByteArray(bitmap). */
object BitmapUtils {
    fun saveToFile(bitmap: Bitmap, dir: File): String = bitmap.saveToFile(dir)

    fun toByteArray(bitmap: Bitmap): ByteArray? = bitmap.toByteArray()
}

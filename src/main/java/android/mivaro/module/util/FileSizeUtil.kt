package android.mivaro.module.util

import java.io.File
import java.util.Locale

/** Sizes of folders on disk, and their text form (1024-based units). */
object FileSizeUtil {

    fun getDirSize(path: String): Long = sizeOf(File(path))

    /** Leaves out the folder's direct children with one of the given names. */
    fun getDirSizeExcluding(path: String, excluded: List<String>): Long =
        File(path).listFiles()?.filter { it.name !in excluded }?.sumOf { sizeOf(it) } ?: 0L

    /**
     * Recursive: a folder is the sum of everything under it. A folder that can't be listed counts
     * as 0, and so does a missing file.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    /** 512 gives "512B", 1536 gives "1.50KB"; a negative size has no text. */
    fun formatSize(size: Long): String? {
        if (size < 0) return null
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        // Stops at TB, so 2^50 bytes gives "1024.00TB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.US keeps the decimal separator a dot on every device.
        return if (unit == 0) "${size}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}

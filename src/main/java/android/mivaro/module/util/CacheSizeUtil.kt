package android.mivaro.module.util

import android.content.Context

object CacheSizeUtil {

    /**
     * Sums the external cache and the internal cache minus its "plugins" folder, and clamps a
     * negative total to zero. Without external storage (a null external cache dir) only the
     * internal cache counts.
     */
    fun getCacheSize(context: Context): Long {
        val externalFileDir = context.applicationContext.externalCacheDir
        val externalFileSize = externalFileDir?.let { FileSizeUtil.getDirSize(it.path) } ?: 0L

        val internalCacheSize = FileSizeUtil.getDirSizeExcluding(
            context.applicationContext.cacheDir.path,
            listOf(
                "plugins"
            )
        )

        val size = externalFileSize + internalCacheSize
        return if (size < 0) {
            0L
        } else {
            size
        }
    }

    fun getCacheSizeText(context: Context): String {
        // Falls back to "0" when formatting returns null.
        return FileSizeUtil.formatSize(getCacheSize(context)) ?: "0"
    }
}

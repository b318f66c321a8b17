package android.mivaro.module.util

import android.content.Context

object CacheSizeUtil {

    /**
     * Sums the external cache and the internal cache minus its "plugins" folder, and clamps a
     * negative total to zero. A null external cache dir throws here.
     */
    fun getCacheSize(context: Context): Long {
        val externalFileDir = context.applicationContext.externalCacheDir
        val externalFileSize = FileSizeUtil.getDirSize(externalFileDir!!.path)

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

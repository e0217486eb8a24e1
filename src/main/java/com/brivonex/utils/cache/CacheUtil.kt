/*
 * Sums the sizes of the files under the internal and external cache folders into a readable
 * string, and empties both folders.
 */
package com.brivonex.utils.cache

import android.content.Context
import java.io.File

/**
 * 应用缓存：内部与外部缓存目录的大小与清除
 */
object CacheUtil {

    fun getTotalCacheSize(context: Context): String =
        formatSize(size(context.cacheDir) + size(context.externalCacheDir))

    fun clearAllCache(context: Context) {
        // The directories stay; only what is in them goes.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * A missing external folder counts as 0; only files are summed, at any depth.
     */
    private fun size(dir: File?): Long = dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /**
     * 1536 bytes make 1.5 KB, shown as "1KB"; 3145728 bytes make 3072 KB, shown as "3.00MB".
     */
    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        return when {
            kb < 1024 -> "${kb.toLong()}KB"
            kb < 1024 * 1024 -> String.format("%.2fMB", kb / 1024)
            else -> String.format("%.2fGB", kb / 1024 / 1024)
        }
    }
}

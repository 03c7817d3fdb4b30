/*
 * Deletes file trees, adds up the size of a directory and formats byte counts for display.
 * getImageCacheSize combines the last two for the image_manager_disk_cache folder under the app's
 * cache dir. Errors are printed and swallowed rather than thrown.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.math.BigDecimal

object FileCacheUtil {

    /**
     * Recursive calls use the default deleteSelf of true, so all children are removed. The top
     * directory is deleted only when deleteSelf is set and it is empty afterwards. A null
     * listFiles makes the !! throw, which the catch absorbs.
     */
    fun deleteFiles(path: String, deleteSelf: Boolean = true) {
        if (TextUtils.isEmpty(path)) return
        try {
            val f = File(path)
            if (f.isDirectory) {
                for (file in f.listFiles()!!) {
                    deleteFiles(file.absolutePath)
                }
            }
            if (deleteSelf) {
                if (!f.isDirectory) {
                    f.delete()
                } else {
                    val files = f.listFiles()
                    if (files != null && files.isEmpty()) {
                        f.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getImageCacheSize(context: Context): String {
        try {
            // If anything fails, the result is an empty string, not a size.
            return formatSize(calculateDirSize(File(context.cacheDir.toString() + "/image_manager_disk_cache")).toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A directory that cannot be listed makes the !! throw, and the sum gathered so far is
     * returned; for the top level that is 0.
     */
    fun calculateDirSize(file: File): Long {
        var size: Long = 0
        try {
            for (f in file.listFiles()!!) {
                size += if (f.isDirectory) calculateDirSize(f) else f.length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * For example, 1536 bytes gives a kbSize of 1.5 and returns "1.50KB", and 3145728 bytes
     * returns "3.00MB". Anything under 1024 bytes returns "0B".
     */
    fun formatSize(size: Double): String {
        val kbSize = size / 1024
        if (kbSize < 1) {
            return "0B"
        }
        val mbSize = kbSize / 1024
        if (mbSize < 1) {
            return BigDecimal(kbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gbSize = mbSize / 1024
        if (gbSize < 1) {
            return BigDecimal(mbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val tbSize = gbSize / 1024
        if (tbSize < 1) {
            return BigDecimal(gbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(tbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}

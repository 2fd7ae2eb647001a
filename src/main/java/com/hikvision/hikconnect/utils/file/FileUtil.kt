package com.hikvision.hikconnect.utils.file

import java.io.File

/**
 * Small file operations by path: existence, size, time, copy and delete.
 */
object FileUtil {

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun isFileExist(path: String?): Boolean = isFileExists(path)

    /** Size in bytes; 0 for a missing file. */
    @JvmStatic
    fun getFileSize(path: String?): Long = if (isFileExists(path)) File(path!!).length() else 0L

    /** Last change in ms since the epoch; 0 for a missing file. */
    @JvmStatic
    fun getFileLastModified(path: String?): Long = if (isFileExists(path)) File(path!!).lastModified() else 0L

    /** Copies over any file at the target; the target's folder is made when missing. */
    @JvmStatic
    fun copyFile(source: File?, target: File) {
        if (source == null || !source.exists()) return
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }

    /** Deletes a file or a whole folder; a missing path is ignored. */
    @JvmStatic
    fun deleteFile(path: String?) {
        if (isFileExists(path)) File(path!!).deleteRecursively()
    }
}

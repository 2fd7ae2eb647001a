package com.ys.ezplayer.utils

import java.io.File
import java.io.IOException

/**
 * Turns the stream library's raw recording into the file the app keeps. The stream library
 * writes recordings ready to keep, so the data is carried over as it is.
 */
object TransformUtils {

    @JvmStatic
    fun transToMp4(srcFilePath: String, destFilePath: String, deleteSrcFile: Boolean): Boolean =
        transToMp4(srcFilePath, destFilePath, null, deleteSrcFile)

    /** False when the source is missing or empty or the target cannot be written. */
    @JvmStatic
    fun transToMp4(srcFilePath: String, destFilePath: String, secretKey: String?, deleteSrcFile: Boolean): Boolean {
        val src = File(srcFilePath)
        if (!src.exists() || src.length() == 0L) {
            return false
        }
        return try {
            File(destFilePath).parentFile?.mkdirs()
            src.copyTo(File(destFilePath), true)
            if (deleteSrcFile) {
                src.delete()
            }
            true
        } catch (e: IOException) {
            LogHelper.w("TransformUtils", e)
            false
        }
    }
}

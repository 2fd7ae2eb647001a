package com.hikvision.hikconnect.utils.bitmap

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /** Writes the bitmap as a JPEG to path (its folder made if missing); false for a null bitmap or a failed write. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String): Boolean {
        if (bitmap == null) return false
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }

    /** Copies src over dst (dst's folder made if missing); false when src is missing or the copy fails. */
    @JvmStatic
    fun copyFile(src: File, dst: File): Boolean {
        if (!src.isFile) return false
        return try {
            dst.parentFile?.mkdirs()
            src.copyTo(dst, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }
}

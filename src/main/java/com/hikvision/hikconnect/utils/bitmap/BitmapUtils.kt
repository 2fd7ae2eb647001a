package com.hikvision.hikconnect.utils.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /** Writes the bitmap in format (JPEG unless given) to path (its folder made if missing); false for a null bitmap or a failed write. */
    @JvmStatic
    @JvmOverloads
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        if (bitmap == null) return false
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 90, it) }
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

    /** The QR code of content, width x height: black where a module is set, offColor elsewhere. */
    @JvmStatic
    @Throws(WriterException::class)
    fun qrCode(content: String, width: Int, height: Int, hints: Map<EncodeHintType, *>, offColor: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else offColor
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

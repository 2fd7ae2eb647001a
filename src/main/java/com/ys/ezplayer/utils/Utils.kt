/*
 * Stateless helpers for the player library: double MD5 digests, null-tolerant file checks and
 * copies, one-time asset extraction, thumbnails, IPv4 checks, stream client types mapped to play
 * types and labels, and a zoomed picture rect turned into the part of the video that shows. The
 * copying and writing helpers return false on an IOException.
 */
package com.ys.ezplayer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import com.ez.stream.InitParam
import com.ez.stream.MD5Util
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File, digest and naming helpers of the player library.
 */
object Utils {

    /**
     * Hashes the text's bytes, then hashes the bytes of the resulting digest string a second time;
     * null stays null.
     */
    @JvmStatic
    fun md5md5(text: String?): String? =
        text?.let { MD5Util.getMD5String(MD5Util.getMD5String(it.toByteArray()).toByteArray()) }

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /**
     * True for a null, empty, missing or zero-length path, so it is not simply the opposite of
     * isFileExists.
     */
    @JvmStatic
    fun isFileEmpty(path: String?): Boolean = path.isNullOrEmpty() || !File(path).exists() || File(path).length() == 0L

    @JvmStatic
    fun deleteFile(path: String?) {
        // Null and empty paths are skipped, and the result of delete is ignored.
        if (!path.isNullOrEmpty()) {
            File(path).delete()
        }
    }

    @JvmStatic
    fun copyFile(from: File, to: File): Boolean {
        return try {
            // Makes missing parent folders first; overwrite true replaces an existing target.
            to.parentFile?.mkdirs()
            from.copyTo(to, true)
            true
        } catch (e: IOException) {
            LogHelper.w("Utils", e)
            false
        }
    }

    /**
     * Copies an asset to the same relative path on external storage, once.
     */
    @JvmStatic
    fun copyFileFromAssets(context: Context, assetPath: String): Boolean {
        val target = File(Environment.getExternalStorageDirectory(), assetPath)
        // An existing target counts as success without its content being checked, so a changed
        // asset is not copied again.
        if (target.exists()) return true
        return try {
            target.parentFile?.mkdirs()
            // use closes both streams even when the copy throws.
            context.assets.open(assetPath).use { input -> FileOutputStream(target).use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            // Removes a partly written file; otherwise the exists check above would treat it as
            // done next time.
            target.delete()
            false
        }
    }

    /**
     * Writes a quarter-size JPEG thumbnail of the picture; false without a picture.
     */
    @JvmStatic
    fun decodeThumbnail(bitmap: Bitmap?, thumbnailPath: String?): Boolean {
        if (bitmap == null || thumbnailPath.isNullOrEmpty()) return false
        return try {
            // Each side becomes a quarter, but at least one pixel: 1920x1080 gives 480x270, and
            // 3x3 gives 1x1.
            val thumbnail = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 4), maxOf(1, bitmap.height / 4), true)
            File(thumbnailPath).parentFile?.mkdirs()
            // The result is what compress reports, so a failed encode also gives false.
            FileOutputStream(thumbnailPath).use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun isIpV4(text: String?): Boolean {
        val parts = text?.split('.') ?: return false
        return parts.size == 4 && parts.all { part -> part.toIntOrNull()?.let { it in 0..255 } == true }
    }

    /**
     * Stream client type of the stream library to the app's play type: 0 private stream, 1 P2P,
     * 2 direct inner, 3 direct outer, 6 direct reverse; -1 for none.
     */
    @JvmStatic
    fun convertPlayType(clientType: Int): Int = when (clientType) {
        // Client types 0 to 3 keep their number and 5 becomes 6; 4 and every other value give -1.
        0, 1, 2, 3 -> clientType
        5 -> 6
        else -> -1
    }

    @JvmStatic
    fun getPlayTypeString(playType: Int, initParam: InitParam?): String = when (playType) {
        // Play type 5, -1 and other values fall to "Unknown". With init params, the serial and
        // channel are added, so serial S and channel 1 give "P2P(S-1)".
        0 -> "VTDU"
        1 -> "P2P"
        2 -> "DirectInner"
        3 -> "DirectOuter"
        4 -> "Cloud"
        6 -> "DirectReverse"
        else -> "Unknown"
    } + (initParam?.let { "(${it.szDevSerial}-${it.iChannelNumber})" } ?: "")

    /**
     * Turns the zoomed picture rect (the video placed over the window) into the part of the video
     * the window shows, kept inside the video.
     */
    @JvmStatic
    fun judgeRect(src: Rect, dst: Rect) {
        // A window rect with no width or height means no zoom, so the whole video is shown.
        if (dst.width() <= 0 || dst.height() <= 0) {
            dst.set(src)
            return
        }
        // Window pixels per video pixel: with src 0,0,1000,500 and dst -500,-250,1500,750, both
        // factors are 2.
        val scaleX = dst.width().toFloat() / src.width()
        val scaleY = dst.height().toFloat() / src.height()
        // A negative dst offset means the picture is pushed past the window's left or top edge.
        // Dividing it by the zoom gives the first video column or row that shows, 250 and 125 in
        // the example, clamped into the video.
        val left = (-dst.left / scaleX).toInt().coerceIn(src.left, src.right)
        val top = (-dst.top / scaleY).toInt().coerceIn(src.top, src.bottom)
        // The part shown is the video size over the zoom, clamped between the start and the video
        // edge; the example ends at 750 and 375.
        val right = (left + src.width() / scaleX).toInt().coerceIn(left, src.right)
        val bottom = (top + src.height() / scaleY).toInt().coerceIn(top, src.bottom)
        dst.set(left, top, right, bottom)
    }

    @JvmStatic
    fun debugToast(context: Context, text: () -> String) {
        // Only writes the text to the log under PlayerDebug; nothing is shown on screen.
        LogHelper.d("PlayerDebug", text)
    }

    @JvmStatic
    fun reportStreamError(business: String, function: String, detail: Any?, deviceInfo: Any?, initParam: InitParam?) {
        // The message joins business, function, detail and the init params; deviceInfo is not part
        // of it.
        LogHelper.w("StreamError") { "$business/$function $detail $initParam" }
    }
}

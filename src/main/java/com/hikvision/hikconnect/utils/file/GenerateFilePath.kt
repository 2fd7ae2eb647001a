package com.hikvision.hikconnect.utils.file

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils
import java.io.File

/**
 * Where the app saves pictures in the phone's shared Pictures folder (one folder per app name),
 * and the writing of a picture with its thumbnail (kept in the ".thumbnails" folder beside it).
 */
object GenerateFilePath {

    /** The path (no suffix) of a file named [key] in the app's folder, under [subDir] when given. */
    @JvmStatic
    fun createFilePath(appName: String, subDir: String, key: String): String {
        val dir = File(StorageUtils.getPublicDirectoryPath(Environment.DIRECTORY_PICTURES), appName)
        return File(if (subDir.isEmpty()) dir else File(dir, subDir), key).path
    }

    /** The thumbnail path of [filePath], or null when the path has no folder. */
    @JvmStatic
    fun createThumbnailPath(filePath: String): String? {
        val file = File(filePath)
        val parent = file.parentFile ?: return null
        return File(File(parent, ".thumbnails"), file.name).path
    }

    /** The thumbnail path of [filePath] under the name the clip pages use; [filePath] itself when it has no folder. */
    @JvmStatic
    fun generateThumbnailPath(filePath: String): String = createThumbnailPath(filePath) ?: filePath

    /** Tells the media scanner of a file saved in shared storage, so albums show it. */
    @JvmStatic
    fun scanMediaFile(context: Context?, file: File) {
        if (context != null) MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
    }

    /** Writes [bitmap] as a JPEG to [filePath] and a quarter-size copy to [thumbnailPath]; false on any failure. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, filePath: String, thumbnailPath: String): Boolean = try {
        BitmapUtils.saveBitmap(bitmap, filePath) && BitmapUtils.saveBitmap(
            Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 4), maxOf(1, bitmap.height / 4), true), thumbnailPath
        )
    } catch (e: Exception) {
        false
    }
}

package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.IOException

/**
 * Saves a picture to the phone's gallery as a PNG named after the time it was saved.
 */
object BitmapSaver {

    /** Returns false when the gallery takes no new picture or the picture can't be written. */
    @JvmStatic
    fun save(bitmap: Bitmap, context: Context): Boolean {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        } catch (e: IOException) {
            false
        }
    }
}

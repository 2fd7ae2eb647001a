package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The phone's media store for the start command and tests (Robolectric has none): a file (a picture, a tune) the app
 * adds to the gallery (`insert`, then written through the address it gets back) is kept in [dir], under its display
 * name, and the host prints where.
 */
class HostGallery : ContentProvider() {
    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "picture_${names.size}"
        names.add(name)
        println("host: file saved to the gallery: ${File(dir, name).path}")
        return ContentUris.withAppendedId(uri, names.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        dir.mkdirs()
        return ParcelFileDescriptor.open(File(dir, names[ContentUris.parseId(uri).toInt() - 1]), ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        private val names = ArrayList<String>()
        lateinit var dir: File

        /** The file kept for a picture's address in the gallery, or null for another address. */
        fun file(uri: Uri) = if (uri.authority == MediaStore.AUTHORITY)
            uri.lastPathSegment?.toIntOrNull()?.let { names.getOrNull(it - 1) }?.let { File(dir, it) } else null

        /** Puts the gallery on the phone, keeping its pictures in [folder]. */
        fun install(folder: File) {
            dir = folder
            Robolectric.setupContentProvider(HostGallery::class.java, MediaStore.AUTHORITY)
        }
    }
}

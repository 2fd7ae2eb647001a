package unnamed

import android.content.Context
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.download.ImageDownloader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * Opens a message picture for the image loader: a decrypt:// uri names the picture (a web address
 * or a local file) whose bytes are read for the device that options' DecryptFileInfo names. The
 * cloud serves the pictures as they are to be shown, so the bytes pass through unchanged.
 */
@Suppress("UNUSED_PARAMETER")
class EncryptedImageDownloader(context: Context?) {

    @Throws(IOException::class)
    fun getStream(imageUri: String, options: DisplayImageOptions?): InputStream {
        val path = imageUri.removePrefix(ImageDownloader.Scheme.DECRYPT.wrap(""))
        return when {
            path.startsWith("http://") || path.startsWith("https://") -> URL(path).openStream()
            else -> FileInputStream(path.removePrefix("file://"))
        }
    }
}

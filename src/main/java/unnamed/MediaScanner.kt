package unnamed

import android.content.Context
import android.media.MediaScannerConnection

/**
 * Tells the phone's media store of a file written to shared storage, so that galleries show it.
 */
class MediaScanner(private val context: Context) {

    fun scanFile(path: String?, mimeType: String?) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType), null)
    }
}

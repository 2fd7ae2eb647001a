package unnamed

import hik.common.os.commondownload.repository.Result
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The resource downloads' HTTP requests: a small text file, or a pack written to a file. */
object DownloadRequestor {

    /** The text at [url] (a version file), or null when it can't be had. */
    fun fetch(url: String): Any? = try {
        URL(url).openStream().use { String(it.readBytes(), Charsets.ISO_8859_1) }
    } catch (e: Exception) {
        DownloadLog.logger?.log("fetch $url failed: $e")
        null
    }

    /** Writes the pack at [url] (or at [alternateUrl], where the server named another) to [file]. */
    fun download(url: String, alternateUrl: String?, file: File): Result? = try {
        val connection = URL(alternateUrl ?: url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${connection.responseCode}")
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        Result.Success(file)
    } catch (e: Exception) {
        Result.Error(e)
    }
}

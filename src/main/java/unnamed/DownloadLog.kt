package unnamed

import android.util.Log

/** Where the resource downloads log their steps (the app's log unless another logger is set). */
object DownloadLog {
    interface Logger {
        fun log(message: String)
    }

    var logger: Logger? = object : Logger {
        override fun log(message: String) {
            Log.d("CommonDownload", message)
        }
    }
}

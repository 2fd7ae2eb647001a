package hik.common.os.commonlogic

import java.io.File
import unnamed.AppContext

/** Appends HTTP records to the module's log file, httplog/NAME.log in the app's files folder. */
class HttpFileLogger(private val name: String) {

    fun logString(text: String) {
        val dir = File(AppContext.getInstance().context.filesDir, "httplog")
        synchronized(HttpFileLogger::class.java) {
            dir.mkdirs()
            File(dir, "$name.log").appendText(text + "\n")
        }
    }
}

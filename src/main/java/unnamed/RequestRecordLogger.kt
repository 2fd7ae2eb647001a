/*
 * Process-wide HTTP record listener that forwards each record to a RequestRecord2File delegate
 * created once at init.
 */
package unnamed

import hik.common.os.commonlogic.HttpLoggerManager
import hik.common.os.isapiclient.record.RequestRecord2File
import okhttp3.Request
import okhttp3.Response

object RequestRecordLogger : HttpRecordListener {

    private var delegate: HttpRecordListener? = null

    init {
        try {
            val loggerManagerClazz = HttpLoggerManager::class.java

            // If construction throws, the error is printed and delegate stays null, so logRecord
            // does nothing.
            delegate = RequestRecord2File()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun logRecord(request: Request, response: Response?, throwable: Throwable?) {
        // Any failure while writing is printed and swallowed, so logging never reaches the caller.
        try {
            delegate?.logRecord(request, response, throwable)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }
}

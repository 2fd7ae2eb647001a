package unnamed

import okhttp3.Request
import okhttp3.Response

/** Takes each HTTP request that went out, with its response, or the failure that ended it. */
interface HttpRecordListener {
    fun logRecord(request: Request, response: Response?, e: Throwable?)
}

package hik.common.os.isapiclient.util

import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** The bodies of ISAPI requests and responses as text, for the request record and the statistics. */
object ConvertUtils {

    /** The request's body as UTF-8 text; empty when it has none. */
    fun requestBodyToString(request: Request): String {
        val body = request.body() ?: return ""
        return Buffer().also { body.writeTo(it) }.readUtf8()
    }

    /** The response's body as text, read from a copy so that the caller can still read it. */
    fun responseToString(response: Response): String = response.peekBody(Long.MAX_VALUE).string()
}

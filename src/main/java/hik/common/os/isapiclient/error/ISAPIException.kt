package hik.common.os.isapiclient.error

import java.io.IOException

/**
 * An ISAPI request that failed: [type] tells how (2 the device's own error code, 4 a failed
 * sign-in request, 9 an HTTP status), [code] is the code given, and the message the text that
 * came with it.
 */
class ISAPIException(val type: Int, val code: Int, message: String?) : IOException(message) {
    val errorCode: Int get() = code
}

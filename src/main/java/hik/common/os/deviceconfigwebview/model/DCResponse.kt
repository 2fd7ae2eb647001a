/*
 * Holds a response's status code, MIME type, encoding and optional body stream; setStatusCode
 * stores only the code.
 */
package hik.common.os.deviceconfigwebview.model

import java.io.InputStream

class DCResponse(
    var statusCode: Int = 0,
    var mimeType: String = "",
    var data: InputStream? = null,
    msg: String = "",
    responseHeaders: Map<String, Any?>? = null,
    var encoding: String = "utf-8",
) {

    fun setStatusCode(statusCode: Int, msg: String) {
        this.statusCode = statusCode
    }

}

package unnamed

/** A device's ISAPI answer in JSON: statusCode 1 is OK. */
class ResponseResult<T> {
    var statusCode = 0
    var statusString: String? = null
    var data: T? = null

    val isOkStatus: Boolean
        get() = statusCode == 1
}

package com.hikvision.hikconnect.isapi.common.resp

/**
 * The ISAPI ResponseStatus document (XML or JSON): statusCode 1 is success.
 */
open class ResponseStatus {
    var requestURL: String? = null
    var statusCode: Int? = null
    var statusString: String? = null
    var subStatusCode: String? = null
    var errorCode: Int? = null
    var errorMsg: String? = null
}

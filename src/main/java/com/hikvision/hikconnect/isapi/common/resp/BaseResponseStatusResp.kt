package com.hikvision.hikconnect.isapi.common.resp

/**
 * The status part that every ISAPI JSON answer carries. statusCode 1 is success; a body without a
 * status (a plain query answer) leaves it null.
 */
open class BaseResponseStatusResp {
    var requestURL: String? = null
    var statusCode: Int? = null
    var statusString: String? = null
    var subStatusCode: String? = null
    var errorCode: Int? = null
    var errorMsg: String? = null
}

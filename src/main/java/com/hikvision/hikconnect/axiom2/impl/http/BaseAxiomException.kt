package com.hikvision.hikconnect.axiom2.impl.http

import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus

/**
 * The panel refused a request: its statusCode (1 is success), subStatusCode and errorCode, the
 * message, and for a request on several items the status of each (additionalErr).
 */
class BaseAxiomException(
    val statusCode: Int,
    val subStatusCode: String?,
    val errorCode: Int,
    val msg: String?,
    val additionalErr: AdditionalErr? = null
) : Exception(msg) {

    class AdditionalErr {
        var StatusList: List<StatusListItem>? = null
    }

    class StatusListItem {
        var Status: ResponseStatus = ResponseStatus()
    }
}

package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The panel's ResponseStatus answer (see the ISAPI one it extends).
 */
open class ResponseStatus : com.hikvision.hikconnect.isapi.common.resp.ResponseStatus()

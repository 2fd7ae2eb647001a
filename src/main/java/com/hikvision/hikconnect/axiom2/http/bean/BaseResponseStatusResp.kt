package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The status part of every answer from the panel (see the ISAPI one it extends).
 */
open class BaseResponseStatusResp : com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp()

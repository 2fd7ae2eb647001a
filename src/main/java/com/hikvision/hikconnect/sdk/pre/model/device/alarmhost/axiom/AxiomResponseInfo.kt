package com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom

import com.hikvision.hikconnect.network.restful.exception.BaseException

/**
 * A panel's reply to an ISAPI request passed on by the cloud: its text, and the error when the
 * panel refused the request.
 */
class AxiomResponseInfo(val data: String?, val exception: BaseException?)

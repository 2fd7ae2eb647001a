package com.hikvision.hikconnect.isapi.common.api

import com.hikvision.hikconnect.isapi.ISApiRequest

/**
 * Carries an ISAPI request to its device and gives back the device's answer.
 */
interface ISApi {
    @Throws(Exception::class)
    fun request(request: ISApiRequest): String?
}

package com.hikvision.hikconnect.isapi

/**
 * One ISAPI call: the device, the method and path, the body, and the key the cloud records it
 * under.
 */
class ISApiRequest(
    val deviceSerial: String?,
    val isapiMethod: String?,
    val url: String?,
    val body: String?,
    val apiKey: String
) {
    /** The request as the device reads it: "METHOD path\r\nbody". */
    fun toApiData(): String = "${isapiMethod} ${url}\r\n${body ?: ""}"
}

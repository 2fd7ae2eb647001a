package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The zones of a transmitter's external detectors.
 */
class TransmitterExternalDetectorResp {
    var resultList: List<ZoneConfigResp>? = null
}

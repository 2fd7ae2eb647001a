package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a curtain infrared detector.
 */
class CurtainInfraredDetectorItem {
    var directionIdentification: String? = null
    var isAntiMaskingEnabled: Boolean? = null
    var isAlwaysActiveEnabled: Boolean? = null
}

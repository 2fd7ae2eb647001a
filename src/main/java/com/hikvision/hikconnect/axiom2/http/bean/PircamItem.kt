package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a PIR camera detector.
 */
class PircamItem {
    var isAntiMaskingEnabled: Boolean? = null
}

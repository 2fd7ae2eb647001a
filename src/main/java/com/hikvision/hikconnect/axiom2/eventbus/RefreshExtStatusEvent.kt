package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * One device's state changed on a detail page; the fields that are set carry the new values.
 */
class RefreshExtStatusEvent {
    var extDevType: ExtDevType? = null
    var deviceType: ExtDevType?
        get() = extDevType
        set(value) {
            extDevType = value
        }
    var id: Int? = null
    var status: String? = null
    var tamperEvident: Boolean? = null
    var signal: Int? = null
    var alarm: Boolean? = null
    var bypass: Boolean? = null
    var bypassed: Boolean?
        get() = bypass
        set(value) {
            bypass = value
        }
    var chargeValue: Int? = null
    var pollingOptionEnable: Boolean? = null
}

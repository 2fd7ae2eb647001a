package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Which transmitter input's capability is asked for: the wired detector type on it, and the
 * access module it is on.
 */
class TransmitterParam {
    var wiredDetectorType: String? = null
    var accessModuleType: String? = null
    var relatedAccessModuleID: Int? = null
}

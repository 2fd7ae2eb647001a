package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The pulse sensitivities a transmitter detector offers for one way of wiring it: by access and
 * wiring mode, or by contact mode.
 */
class DetectorContactModeCap {
    var detectorAccessMode: String? = null
    var detectorWiringMode: String? = null
    var detectorContactMode: String? = null
    var pulseSensitivity: List<String>? = null
}

package com.hikvision.hikconnect.others

/**
 * A doorbell linked to a chime, as the chime detail page is handed it.
 */
class ChimeDetail2FlutterModel {
    var deviceSerial: String? = null
    var deviceName: String? = null
    var isOnline: Boolean = false
}

package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What a magnet and shock detector senses now.
 */
class MagnetShockCurrentStatus {
    var magnetOpenStatus: Boolean? = null
    var magnetShockStatus: Boolean? = null
    var magnetTiltStatus: Boolean? = null
}

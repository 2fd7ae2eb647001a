package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a magnet and shock detector.
 */
class MagnetShockItem {
    var isAlwaysActiveEnabled: Boolean? = null
}

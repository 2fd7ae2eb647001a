package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a magnetic contact.
 */
class MagneticContactItem {
    var isAlwaysActiveEnabled: Boolean? = null
}

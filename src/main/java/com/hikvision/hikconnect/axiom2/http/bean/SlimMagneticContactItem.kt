package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a slim magnetic contact.
 */
class SlimMagneticContactItem {
    var isAlwaysActiveEnabled: Boolean? = null
}

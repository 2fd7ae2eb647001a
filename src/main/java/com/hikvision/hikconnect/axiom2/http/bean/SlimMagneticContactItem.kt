package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a slim magnetic contact.
 */
class SlimMagneticContactItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var LEDEnabled: Boolean? = null

    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)
}

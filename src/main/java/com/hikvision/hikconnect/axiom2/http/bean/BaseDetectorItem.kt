/*
 * Carries the settings that detectors of every kind share. copy writes them onto another item, and
 * getLEDStatus turns the LED flag into display text.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings every detector has, whatever its kind.
 */
open class BaseDetectorItem {
    var LEDEnabled: Boolean? = null
    var LEDLatchTime: Int? = null
    var findMeEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var sensitivityLevel: String? = null
    var buzzerEnabled: Boolean? = null
    var alwaysActiveEnabled: Boolean? = null

    /**
     * A null LEDEnabled gives null rather than the disabled text.
     */
    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)

    /**
     * Gives item these common settings.
     */
    open fun copy(item: BaseDetectorItem) {
        // Nulls are copied too, so a setting left unset here clears the same setting on item.
        item.LEDEnabled = LEDEnabled
        item.LEDLatchTime = LEDLatchTime
        item.findMeEnabled = findMeEnabled
        item.heartBeatInterval = heartBeatInterval
        item.sensitivityLevel = sensitivityLevel
        item.buzzerEnabled = buzzerEnabled
        item.alwaysActiveEnabled = alwaysActiveEnabled
    }
}

/*
 * Holds a PIR camera detector's settings as nullable constructor properties. The properties after
 * the two status helpers have no fields of their own: they read and write the upper-case AM and
 * LED properties. Because they are not constructor properties, equals, hashCode and copy ignore
 * them.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a PIR camera detector. The pages name the anti-masking (AM) and LED settings in
 * two spellings; both reach the same field.
 */
data class PircamItem(
    var picColorResolution: String? = null,
    var picNum: Int? = null,
    var triggerTime: Int? = null,
    var triggerNum: Int? = null,
    var sensitivityLevel: String? = null,
    @set:JvmName("setAntiMaskingEnabledValue")
    var antiMaskingEnabled: Boolean? = null,
    var AMMode: String? = null,
    var AMPulseInterval: Int? = null,
    var AMDelayTime: Int? = null,
    var AMSensitivity: String? = null,
    var LEDEnable: Boolean? = null,
    var buzzerEnabled: Boolean? = null,
    var heartBeatInterval: Int? = null,
    var pirCamConnected: Boolean? = null
) {
    /**
     * Passes antiMaskingEnabled, null included, to switchText.
     */
    fun getAntiMaskingStatus(context: Context) = switchText(context, antiMaskingEnabled)

    fun getLEDStatus(context: Context) = switchText(context, LEDEnable)

    /**
     * On the JVM this setter would also be setAntiMaskingEnabled. The JvmName on
     * antiMaskingEnabled's setter renames that one, which lets both compile.
     */
    var isAntiMaskingEnabled: Boolean?
        get() = antiMaskingEnabled
        set(value) { antiMaskingEnabled = value }
    var amMode: String?
        get() = AMMode
        set(value) { AMMode = value }
    var amPulseInterval: Int?
        get() = AMPulseInterval
        set(value) { AMPulseInterval = value }
    var amDelayTime: Int?
        get() = AMDelayTime
        set(value) { AMDelayTime = value }
    var amSensitivity: String?
        get() = AMSensitivity
        set(value) { AMSensitivity = value }
    /**
     * Writes LEDEnable, which getLEDStatus reads.
     */
    var ledEnable: Boolean?
        get() = LEDEnable
        set(value) { LEDEnable = value }
}

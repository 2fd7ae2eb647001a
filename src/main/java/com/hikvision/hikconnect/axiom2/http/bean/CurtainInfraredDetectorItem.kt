package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

/**
 * The settings of a curtain infrared detector.
 */
class CurtainInfraredDetectorItem {
    var directionIdentification: String? = null
    var isAntiMaskingEnabled: Boolean? = null
    var isAlwaysActiveEnabled: Boolean? = null
    /** How it is mounted (MountingTypeEnum's value). */
    var mountingType: String? = null
    var LEDEnabled: Boolean? = null

    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)

    fun getAntiMaskingStatus(context: Context) = switchText(context, isAntiMaskingEnabled)
}

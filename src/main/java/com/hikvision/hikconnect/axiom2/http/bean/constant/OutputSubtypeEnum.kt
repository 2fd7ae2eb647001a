/*
 * Maps output subtype names to display string resources and finds a constant by its name.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.StringResourceIds

enum class OutputSubtypeEnum(val resId: Int) {
    zoneAlarmTamper(StringResourceIds.axiom_minorType_zoneAlarmTamper),
    exDevTamper(StringResourceIds.axiom_minorType_exDevTamper),
    hostTamper(StringResourceIds.axiom_minorType_hostTamper),
    emergency(StringResourceIds.axiom_minorType_emergency),
    medical(StringResourceIds.ax2_fault_virtualdefencemedicinealarm),
    fire(StringResourceIds.type_fire),
    gas(StringResourceIds.gas_event);

    companion object {
        @JvmStatic
        fun getOutputSubtypeEnum(type: String): OutputSubtypeEnum? {
            values().forEach {
                if (it.name == type) {
                    return it
                }
            }
            return null
        }
    }
}

/*
 * Lists the kinds of push item, each bound through resId to the string resource of its label. The
 * order of the constants sets their ordinal and the order in which values() returns them.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.model

import unnamed.StringResourceIds

/**
 * resId holds a StringResourceIds constant, not text, so it has to be resolved through the app
 * resources before it is shown.
 */
enum class PushItemTypeEnum(val resId: Int) {
    ZONE_ALARM_TAMPER(StringResourceIds.ax2_zone_opend),

    LIFE_SECURITY(StringResourceIds.axiom_lifeSecurityEnabled),
    SYSTEM_STATUS(StringResourceIds.axiom_systemStatusEnabled),
    PANEL_OPERATION(StringResourceIds.ax2_panel_operation),
    EXT_DEVICE_TAMPER(StringResourceIds.ax2_peripherals_opend),
    PANEL_TAMPER(StringResourceIds.ax2_panel_opened),
    EMERGENCY_ALARM(StringResourceIds.axiom_emergencyEventEnabled),
    MEDICAL_ALARM(StringResourceIds.axiom_medicalEventEnabled),
    GAS_ALARM(StringResourceIds.gas_event),
    FIRE_ALARM(StringResourceIds.fire_event),
    PANEL_STATUS(StringResourceIds.ax2_panel_status),
    EXT_DEV_STATUS(StringResourceIds.ax2_peripherals_status),
    ZONE_STATUS(StringResourceIds.ax2_zone_status),
    SMART_ALARM(StringResourceIds.axiom_intelligentAlarmEnable),
    ARC_DISCONNECT_REPORT(StringResourceIds.ax2_arc_report_delay);
}

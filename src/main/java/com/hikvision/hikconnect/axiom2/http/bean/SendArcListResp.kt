/*
 * Holds, for each alarm receiving centre, which events the panel forwards to it, using the cloud
 * event flags that SendCloudResp.CloudEvents declares. A page reads each flag through isEnabled
 * and writes it through setEnabled, both keyed by PushItemTypeEnum, so the two must map every type
 * to the same field. Only the enabled flags are reached this way; the important marks inherited
 * with them are never read or written here.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum

/**
 * Which of the panel's events it sends to each alarm receiving centre (one entry a centre, by the centre's id); the
 * events are those it can send to the cloud.
 */
class SendArcListResp : BaseResponseStatusResp() {
    /**
     * Null when the panel leaves the list out. Each entry wraps one centre's settings.
     */
    var sendARCList: List<SendArcItem>? = null

    /**
     * The wrapper each list entry is written in; the centre's settings sit under sendARC.
     */
    class SendArcItem(var sendARC: SendArc? = null)

    class SendArc : SendCloudResp.CloudEvents() {
        /**
         * The id of the centre this entry belongs to.
         */
        var id: Int? = null

        /** The event flag of [type] (the events the ARC push page lists). */
        fun isEnabled(type: PushItemTypeEnum): Boolean? = when (type) {
            // The when has no else, so a new PushItemTypeEnum constant needs a branch here. The
            // result is null when the panel omitted that flag.
            PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperEnabled
            PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventEnabled
            PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventEnabled
            PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventEnabled
            PushItemTypeEnum.MEDICAL_ALARM -> medicalEventEnabled
            PushItemTypeEnum.FIRE_ALARM -> fireEventEnabled
            PushItemTypeEnum.GAS_ALARM -> gasEventEnabled
            // SMART_ALARM maps to intelligentAlarmEnable, whose name lacks the trailing d of the
            // other flags.
            PushItemTypeEnum.SMART_ALARM -> intelligentAlarmEnable
            PushItemTypeEnum.PANEL_STATUS -> hostStatusEventEnabled
            PushItemTypeEnum.ZONE_STATUS -> detectorStatusEventEnabled
            PushItemTypeEnum.EXT_DEV_STATUS -> exDevStatusEventEnabled
            PushItemTypeEnum.SYSTEM_STATUS -> systemStatusEnabled
            PushItemTypeEnum.LIFE_SECURITY -> lifeSecurityEnabled
            PushItemTypeEnum.PANEL_OPERATION -> operateEventEnabled
            PushItemTypeEnum.ARC_DISCONNECT_REPORT -> arcLostReportEnabled
        }

        /**
         * Writes the same field that isEnabled reads for each type, so a value set here reads back
         * unchanged. Marks are left as they were.
         */
        fun setEnabled(type: PushItemTypeEnum, on: Boolean) {
            when (type) {
                PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperEnabled = on
                PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventEnabled = on
                PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventEnabled = on
                PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventEnabled = on
                PushItemTypeEnum.MEDICAL_ALARM -> medicalEventEnabled = on
                PushItemTypeEnum.FIRE_ALARM -> fireEventEnabled = on
                PushItemTypeEnum.GAS_ALARM -> gasEventEnabled = on
                PushItemTypeEnum.SMART_ALARM -> intelligentAlarmEnable = on
                PushItemTypeEnum.PANEL_STATUS -> hostStatusEventEnabled = on
                PushItemTypeEnum.ZONE_STATUS -> detectorStatusEventEnabled = on
                PushItemTypeEnum.EXT_DEV_STATUS -> exDevStatusEventEnabled = on
                PushItemTypeEnum.SYSTEM_STATUS -> systemStatusEnabled = on
                PushItemTypeEnum.LIFE_SECURITY -> lifeSecurityEnabled = on
                PushItemTypeEnum.PANEL_OPERATION -> operateEventEnabled = on
                PushItemTypeEnum.ARC_DISCONNECT_REPORT -> arcLostReportEnabled = on
            }
        }
    }
}

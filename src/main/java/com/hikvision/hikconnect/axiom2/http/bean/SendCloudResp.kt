/*
 * Carries the panel's cloud push settings and turns the push page's rows back into them.
 * CloudEvents holds the event flags and important marks, and SendArcListResp and SendCloudCapResp
 * extend it too. CloudSend adds the ARC lost-report delay and convertToReq, which walks the page's
 * PushItemInfo rows and routes each switch or mark through set.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import unnamed.R

/**
 * Which of the panel's events it sends to the cloud, and so to the app as pushes, and which of
 * them are marked important; and how long a lost link to the alarm receiving centre waits
 * (seconds) before it is reported.
 */
class SendCloudResp : BaseResponseStatusResp() {
    /**
     * Null when the panel's answer has no Cloud object.
     */
    @SerializedName("Cloud")
    var cloud: CloudSend? = null

    /** The events; in the capability a flag stands for "the panel offers this". */
    open class CloudEvents {
        /**
         * Each flag stays null until the panel's answer or a page row sets it.
         */
        var zoneAlarmTamperEnabled: Boolean? = null
        var exDevTamperEventEnabled: Boolean? = null
        var hostTamperEventEnabled: Boolean? = null
        var emergencyEventEnabled: Boolean? = null
        var medicalEventEnabled: Boolean? = null
        var fireEventEnabled: Boolean? = null
        var gasEventEnabled: Boolean? = null
        var intelligentAlarmEnable: Boolean? = null
        var hostStatusEventEnabled: Boolean? = null
        var detectorStatusEventEnabled: Boolean? = null
        var exDevStatusEventEnabled: Boolean? = null
        var systemStatusEnabled: Boolean? = null
        var lifeSecurityEnabled: Boolean? = null
        var operateEventEnabled: Boolean? = null
        var arcLostReportEnabled: Boolean? = null
        /**
         * Only the eight alarm and tamper events have an important mark. The status and operation
         * events have none.
         */
        var zoneAlarmTamperMark: Boolean? = null
        var exDevTamperEventMark: Boolean? = null
        var hostTamperEventMark: Boolean? = null
        var emergencyEventMark: Boolean? = null
        var medicalEventMark: Boolean? = null
        var fireEventMark: Boolean? = null
        var gasEventMark: Boolean? = null
        var intelligentAlarmMark: Boolean? = null
    }

    /**
     * What is read from the panel and sent back to it under the Cloud key.
     */
    class CloudSend : CloudEvents() {
        /**
         * Seconds, taken from the delay row's tempOption in convertToReq.
         */
        var arcLostReportDelayTime: Int? = null

        /**
         * The settings as the page's rows hold them: each event row's switch, the important
         * group's marks and the delay row's value.
         */
        fun convertToReq(items: List<PushItemInfo>): CloudSend {
            // Fills this object in place and returns it, so the panel's values for types that no
            // row carries are kept. Each row writes its own switch, then the marks of its
            // important group, then the delay if it is the delay row. A later row for the same
            // type overwrites an earlier one.
            for (item in items) {
                // A row with no pushType sets no flag here.
                item.pushType?.let { set(it, item.temp, false) }
                // Each important entry writes the mark of its own type, not the switch.
                item.important?.forEach { mark -> mark.pushType?.let { set(it, mark.temp, true) } }
                // The delay row is recognised by its description resource rather than by a type,
                // and it is the only source of arcLostReportDelayTime.
                if (item.optionDesc == R.string.subsystem_delay_title) {
                    arcLostReportDelayTime = item.tempOption
                }
            }
            return this
        }

        /**
         * When mark is true this writes the Mark field. Types with no Mark field, PANEL_STATUS
         * onward, get their enabled flag written instead. For example, set(PANEL_STATUS, false,
         * true) sets hostStatusEventEnabled to false.
         */
        private fun set(type: PushItemTypeEnum, on: Boolean, mark: Boolean) {
            when (type) {
                PushItemTypeEnum.ZONE_ALARM_TAMPER -> if (mark) zoneAlarmTamperMark = on else zoneAlarmTamperEnabled = on
                PushItemTypeEnum.EXT_DEVICE_TAMPER -> if (mark) exDevTamperEventMark = on else exDevTamperEventEnabled = on
                PushItemTypeEnum.PANEL_TAMPER -> if (mark) hostTamperEventMark = on else hostTamperEventEnabled = on
                PushItemTypeEnum.EMERGENCY_ALARM -> if (mark) emergencyEventMark = on else emergencyEventEnabled = on
                PushItemTypeEnum.MEDICAL_ALARM -> if (mark) medicalEventMark = on else medicalEventEnabled = on
                PushItemTypeEnum.FIRE_ALARM -> if (mark) fireEventMark = on else fireEventEnabled = on
                PushItemTypeEnum.GAS_ALARM -> if (mark) gasEventMark = on else gasEventEnabled = on
                PushItemTypeEnum.SMART_ALARM -> if (mark) intelligentAlarmMark = on else intelligentAlarmEnable = on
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

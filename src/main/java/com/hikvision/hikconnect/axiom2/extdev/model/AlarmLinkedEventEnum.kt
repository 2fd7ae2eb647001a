/*
 * Pairs each linked alarm event's string value with the string resource used to label it.
 */
package com.hikvision.hikconnect.axiom2.extdev.model

import unnamed.StringResourceIds

enum class AlarmLinkedEventEnum(val value: String, val resId: Int) {
    ALARM_TRIGGER("alarmTrigger", StringResourceIds.ax2_alarm_trigger_event),
    ALARM_CONFIRM("alarmConfirm", StringResourceIds.ax2_alarm_confirm_event);

    companion object
}

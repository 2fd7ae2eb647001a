package com.hikvision.hikconnect.liveplay.base.component.whitelight.controller.http

/** Starts or stops a camera's white light alarm (ISAPI JSON, made up like its path in WhiteLightAlarmApi). */
class WhiteLightAlarmRequest {
    var whiteLightAlarmTrigger: WhiteLightAlarmTrigger? = null

    /** "start" or "stop", and the schedule the camera reported for the white light alarm. */
    inner class WhiteLightAlarmTrigger {
        var triggerType: String? = null
        var whiteLightTriggerSchedule: Any? = null
    }
}

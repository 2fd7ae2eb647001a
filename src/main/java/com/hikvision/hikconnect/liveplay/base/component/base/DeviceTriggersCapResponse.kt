package com.hikvision.hikconnect.liveplay.base.component.base

/**
 * The alarm triggers a camera reports it has (ISAPI JSON, made up: the field names are the ones
 * the live page reads): whether it has an audio alarm and a white light alarm, and each one's
 * schedule, which the page sends back unchanged when it switches that alarm.
 */
class DeviceTriggersCapResponse {
    var isSupportAudioTrigger: Boolean? = null
    var audioTriggerSchedule: Any? = null
    var isSupportWhiteLightTrigger: Boolean? = null
    var whiteLightTriggerSchedule: Any? = null
}

package com.hikvision.hikconnect.liveplay.base.component.audioalarm.controller.http

import unnamed.Trigger

/** Starts or stops a camera's audio alarm (ISAPI JSON, made up like its path in WhiteLightAlarmApi). */
class AudioAlarmRequest {
    var audioAlarmTrigger: Trigger? = null
}

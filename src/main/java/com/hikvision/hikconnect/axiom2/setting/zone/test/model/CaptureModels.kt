package com.hikvision.hikconnect.axiom2.setting.zone.test.model

/**
 * The state of a PIR camera's capture task, as the panel reports it.
 */
enum class CaptureStatusEnum {
    executing, completed, abnormal
}

/**
 * A capture task started on a panel's zone (channel), kept for a week so that the test page
 * opened again shows its result.
 */
data class CaptureTaskCacheInfo(
    var taskId: String? = null,
    var deviceId: String? = null,
    var channel: Int = 0,
    var saveTime: Long? = null
)

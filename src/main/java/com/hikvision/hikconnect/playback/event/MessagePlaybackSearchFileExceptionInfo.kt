/*
 * Holds device and alarm details for a failed playback file search and turns them into JSON.
 * Duration is fixed at construction: alarm 1000 and playback 4000 give 3000, and a playback time
 * before the alarm gives a negative value.
 */
package com.hikvision.hikconnect.playback.event

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * 报警回放查询文件exception信息
 */
class MessagePlaybackSearchFileExceptionInfo(
    // 设备类型
    val deviceType: String,
    // 设备版本
    val deviceVersion: String,
    // 告警类型
    val alarmType: Int,
    // 报警时间
    val alarmTime: Long,
    // 回放时间
    val playbackTime: Long,
) : ProguardFree {
    // 回放时间与报警时间的时间差
    val duration = playbackTime - alarmTime

    fun toJson(): String {
        return JsonUtils.toJson(this)
    }
}

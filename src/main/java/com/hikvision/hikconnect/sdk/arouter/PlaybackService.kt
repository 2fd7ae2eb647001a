/*
 * Declares the ARouter provider that opens playback pages. It can open playback for a device and
 * camera at a time in milliseconds, for an alarm log entry with or without a camera, for a call
 * record, or for a list of channels.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.ChannelDevice

interface PlaybackService : IProvider {

    fun setPlaybackMuted(context: Context, isDebugMode: Boolean)

    fun openPlaybackWithCamera(context: Context, deviceInfoEx: DeviceInfoEx, cameraInfoEx: CameraInfoEx, playbackTimeMillis: Long, streamDataStr: Any?)

    fun openAlarmPlayback(activity: Activity, alarmInfo: AlarmLogInfo)

    fun openCallPlayback(activity: Activity, callingInfo: CallingInfo)

    fun openAlarmPlaybackWithCamera(activity: Activity, alarmInfo: AlarmLogInfo, cameraInfo: CameraInfoEx?)

    /**
     * requestCode defaults to -1 on the interface, and Kotlin gives overrides that same default,
     * so callers may leave it out.
     */
    fun openPlaybackList(activity: Activity, startTime: Long, cameraInfos: List<ChannelDevice>, requestCode: Int = -1)
}

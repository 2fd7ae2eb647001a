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

    /**
     * syncPlayerBean is typed Any?, so its type is not checked at compile time; device and camera
     * info may both be null.
     */
    fun recordPlay(
        context: Context,
        deviceInfoEx: DeviceInfoEx?,
        cameraInfoEx: CameraInfoEx?,
        time: Long,
        syncPlayerBean: Any?
    )

    fun recordMessagePlay(activity: Activity, alarmLogInfo: AlarmLogInfo, cameraInfoEx: CameraInfoEx?)

    fun listPlay(activity: Activity, time: Long,
                 cameras: List<ChannelDevice>?,
                 id: Int)

    fun recordMessage(activity: Activity, alarmLogInfo: AlarmLogInfo)

    fun openPlayback(context: Context, isOnlyLocal: Boolean)

    /**
     * data is nullable, while recordMessage requires a non-null AlarmLogInfo.
     */
    fun recordPlayMessage(context: Activity, data: CallingInfo?)

}

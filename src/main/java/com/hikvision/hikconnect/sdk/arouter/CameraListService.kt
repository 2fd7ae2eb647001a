package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import java.util.Calendar

import unnamed.ChannelDevice
import unnamed.DeviceInfo2

/**
 * ARouter provider. The select methods return a nullable Fragment, so a caller must check for null
 * before showing it.
 */
interface CameraListService : IProvider {

    fun gotoDeviceList(context: Activity)

    fun getHomePageMode(): HomeMode

    fun setHomePageGroup(group: String)

    fun getHomePageGroup(): String

    fun canSupport(deviceInfoExt: DeviceInfoExt?): Boolean
    fun getCameraStatus(device: DeviceInfo2?): Int

    /**
     * callback is required and listener is optional; SelectCallback.onSelectFinish receives a
     * nullable list.
     */
    fun selectAlarmCamera(
        cameras: ArrayList<SimpleDeviceCameraPair>?,
        isShared: Boolean,
        callback: SelectCallback,
        listener: CompleteCallback?
    ): Fragment?

    fun selectHomePageCamera(
        cameras: ArrayList<SimpleDeviceCameraPair>?,
        isShared: Boolean,
        callback: CameraCallback,
        listener: CompleteCallback?
    ): Fragment?

    fun selectCamera(
        calendar: Calendar?, cameras: ArrayList<SimpleDeviceCameraPair>?,
        playlib4Target3: Boolean,
        callback: PlaybackCallback?
    ): Fragment?

    fun selectCameraAndTime(
        cameras: ArrayList<SimpleDeviceCameraPair>?,
        chosenTime: Calendar?,
        callback: TimeCallback?,
        isAlarm: Boolean,
        isShared: Boolean, isAI: Boolean
    ): Fragment?

    fun getHomePageFragment(): Fragment?

    fun getListTitle(): String

    /**
     * callback is a Kotlin function taking one Boolean, so Java callers must return Unit.INSTANCE
     * from it.
     */
    fun showCameraChooser(context: Context, cameras: List<ChannelDevice>, callback: (Boolean) -> Unit)

    interface SelectCallback {
        fun onSelectFinish(cameras: List<SimpleDeviceCameraPair>?)
    }

    interface CameraCallback {
        fun onCameraClick(camera: SimpleDeviceCameraPair?)
    }

    interface CompleteCallback {
        fun onComplete()
    }

    interface PlaybackCallback {
        fun selectFinish(cameras: List<SimpleDeviceCameraPair>?, time: Long)
    }

    /**
     * Two outcomes: cancel(), or cameraClick() with a nullable camera list and a nullable
     * calendar.
     */
    interface TimeCallback {
        fun cancel()
        fun cameraClick(cameras: List<SimpleDeviceCameraPair>?, calendar: Calendar?)
    }
}

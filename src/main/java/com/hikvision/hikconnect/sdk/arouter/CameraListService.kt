/*
 * Declares the ARouter provider for picking cameras. It builds list, single-select, time and
 * playback fragments that start with already-checked SimpleDeviceCameraPair entries. The caller
 * hosts the returned fragment itself and learns the outcome through the nested callback
 * interfaces: a selection, a cancel, or a back-press completion. It also exposes camera-list state
 * such as the title, group name, home mode and a per-device status code.
 */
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

interface CameraListService : IProvider {

    fun showCameraPicker(context: Context, built: List<ChannelDevice>, callback: (Boolean) -> Unit )

    fun getCameraFragment(): Fragment

    /**
     * Returns a nullable Fragment, so the caller must check it before hosting. The chosen pairs go
     * to onMultiSelectCompleteListener, and a back press goes to onBackPressFragmentListener.
     */
    fun createCameraListFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onMultiSelectCompleteListener: SelectCallback, onBackPressFragmentListener: CompleteCallback): Fragment?

    fun createCameraSelectFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onSingleSelectCompleteListener: CameraCallback, onBackPressFragmentListener: CompleteCallback): Fragment?

    fun createCameraTimeFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>?, playBackData: Calendar?, cameraListCallback: TimeCallback?, isMultiSelect: Boolean, playbackMode: Boolean, showTitleBar: Boolean): Fragment

    /**
     * Also returns a nullable Fragment. The chosen cameras and a start time come back together
     * through PlaybackCallback.
     */
    fun createCameraPlaybackFragment(playBackData: Calendar, defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onPlaybackSelectCompleteListener: PlaybackCallback): Fragment?

    fun setCameraGroup(content: String)

    fun saveDeviceChannelNumbers(deviceSerial: String, defaultChannelNo: Int, totalDeviceTypeChannelNums: Int)

    fun getCameraTitle(): String

    fun getCameraStatusCode(iDeviceInfo: DeviceInfo2): Int

    fun getHomeMode(): HomeMode

    fun isCameraSupported(ext: DeviceInfoExt?): Boolean

    fun getGroupName(): String

    fun unregisterEventBus()

    fun openCameraList(activity: Activity)

    /**
     * The reported list's type allows null entries, so a receiver has to handle them.
     */
    interface SelectCallback {
        fun onSelected(checkedCameraList: List<SimpleDeviceCameraPair?>)
    }

    interface CameraCallback {
        fun onCameraChecked(simpleDeviceCameraPair: SimpleDeviceCameraPair)
    }

    interface CompleteCallback {
        fun onComplete()
    }

    interface PlaybackCallback {
        fun onPlaybackResult(checkedCameraList: List<SimpleDeviceCameraPair>, startTime: Long)
    }

    /**
     * This is the only callback here with a cancel path, and the Calendar passed to onTimeSelected
     * may be null.
     */
    interface TimeCallback {
        fun onCancel()
        fun onTimeSelected(list: List<SimpleDeviceCameraPair>, calendar: Calendar?)
    }
}

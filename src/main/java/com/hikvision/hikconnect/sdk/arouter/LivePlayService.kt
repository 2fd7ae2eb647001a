/*
 * Declares the ARouter provider that other modules use to start live view and to query the cameras
 * chosen in live-view fragments. Cameras arrive in several shapes: ChannelDevice, DeviceInfo2,
 * lists of SimpleDeviceCameraPair, or a serial and channel number. Two members have bodies. The
 * list form of startLivePlay forwards to startLivePlayList, and openLivePreview forwards to
 * gotoDevicePreview, so an implementation only needs to supply the targets. Many parameters,
 * including the Context, Activity and Fragment ones, are nullable.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import androidx.fragment.app.Fragment

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import unnamed.ChannelDevice
import unnamed.DeviceInfo2

interface LivePlayService : IProvider {

    /**
     * Both the fragment and the list may be null, and the same holds for the other chose-camera
     * calls.
     */
    fun setChoseCameras(
        fragment: Fragment?,
        cameras: ArrayList<SimpleDeviceCameraPair>?
    )

    fun isChoseCamera(
        fragment: Fragment?,
        camera: SimpleDeviceCameraPair?
    ): Boolean

    fun startLiveGroupPlayer(context: Context, cameras: List<ChannelDevice>, isShared: Boolean, index: Int)

    fun isChoseDevice(fragment: Fragment?, deviceInfo2: DeviceInfo2?): Boolean

    fun getLiveListFragment(cameras: ArrayList<SimpleDeviceCameraPair>?): Fragment?

    fun getPlaceLiveFragment(cameraNo: String, channelNo: Int): Fragment?

    fun gotoDevicePreview(context: Context, serialNo: String, channelNo: Int)

    fun getChoseCameras(
        fragment: Fragment?,
        cameras: ArrayList<SimpleDeviceCameraPair>?
    ): List<SimpleDeviceCameraPair>?

    fun startLivePlayer(context: Context, camera: ChannelDevice, isShared: Boolean)

    /**
     * Every parameter except the flags and index is nullable, so the implementation decides what a
     * missing context or device means.
     */
    fun startDeviceLivePlayer(
        context: Context?,
        deviceInfo2: DeviceInfo2?,
        isShared: Boolean,
        index: Int
    )

    fun resume(context: Context?)

    fun getLivePlayer(
        context: Context?,
        cameras: ArrayList<SimpleDeviceCameraPair>?,
        isShared: Boolean, index: Int
    )

    fun releaseLive()

    fun startLiveSupport(
        context: Context,
        serialNo: String,
        channelNo: Int,
        streamType: Int,
        isSmartCloud: Boolean
    )

    /** The device list: live view of the given channels (favourites, memory channels). */
    fun startLivePlayByPairs(activity: Activity?, pairs: List<SimpleDeviceCameraPair>, isShared: Boolean)

    /**
     * This is overloaded with the list form: passing one ChannelDevice picks this method, while
     * passing a List picks the forwarding default.
     */
    fun startLivePlay(activity: Activity?, camera: ChannelDevice)

    fun startLivePlayList(activity: Activity?, cameras: List<ChannelDevice>?)

    /** A device's channels, as the home card list opens them. */
    fun startLivePlay(activity: Activity?, cameras: List<ChannelDevice>) = startLivePlayList(activity, cameras)

    fun openLiveStream(context: Context, deviceSerial: String, streamNo: Int)

    /**
     * This default body means an implementation gets the method by implementing gotoDevicePreview,
     * though it may still override it.
     */
    fun openLivePreview(context: Context, deviceSerial: String, channelNo: Int) = gotoDevicePreview(context, deviceSerial, channelNo)

    /** The device list has finished loading. */
    fun onDeviceListLoaded()
}

/*
 * ARouter provider contract for device-sharing screens: it opens share flows for a DeviceInfo2,
 * camera lists, the user's shares, installer lists and QR code sharing. It also checks whether an
 * Activity is the React host activity.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.ChannelDevice
import unnamed.DeviceInfo2

interface ShareReactService : IProvider {

    /**
     * 跳转到分享设备
     */
    fun gotoShareDevice(context: Context, deviceInfo: DeviceInfo2)

    /**
     * Overload that also takes a List<ChannelDevice>; calls with only a context and a DeviceInfo2
     * resolve to the two-parameter version above.
     */
    fun gotoShareDevice(context: Context, deviceInfo: DeviceInfo2, isMessageModule: List<ChannelDevice>)


    /**
     * 跳转要分享的摄像头列表
     */
    @Suppress("unused")
    fun gotoShareCameraList(
        context: Context,
        permission: String,
        deviceSerial: String,
        shareId: Int,
        cameraSize: Int
    )


    /**
     * 跳转到我的分享列表
     */
    fun gotoMyShare(context: Context, deviceSerials: String)

    /**
     * 跳转到安装商列表
     */
    fun gotoInstaller(context: Context, deviceSerials: String, deviceModel: DeviceModel)

    /**
     * 通过二维码分享设备给亲友
     */
    fun deviceShareByQrCode(context: Context, qrCodeId: String)

    /**
     * 是否是react_activity
     */
    fun isReactActivity(actvity: Activity): Boolean
}

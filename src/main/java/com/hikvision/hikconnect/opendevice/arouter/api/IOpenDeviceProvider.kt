package com.hikvision.hikconnect.opendevice.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * ARouter provider: the devices that another system (the attendance system) opens to the app, as the
 * player takes them.
 */
interface IOpenDeviceProvider : IProvider {
    /** Such devices are being listed. */
    fun startLoading()

    /** The listing ended. */
    fun stopLoading()

    fun getDeviceInfo(deviceSerial: String): DeviceInfoEx?

    fun getCameraInfo(deviceSerial: String, channelNo: Int): CameraInfoEx?
}

package com.hikvision.hikconnect.others

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager

/**
 * The account's devices and channels as the device lists show them, read from the device
 * manager's cache.
 */
object CameraListUtils {

    /** The account's devices, in the cache's order. */
    @JvmStatic
    fun getDeviceList(): List<DeviceInfoEx> = DeviceManager.getDevice().map { it.deviceInfoEx }

    /** Every channel of the account's devices, device by device. */
    @JvmStatic
    fun getChannelList(): List<CameraInfoEx> = getDeviceList().flatMap { it.cameraInfos }
}

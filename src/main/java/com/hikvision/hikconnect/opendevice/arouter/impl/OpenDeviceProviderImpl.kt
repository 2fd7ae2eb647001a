package com.hikvision.hikconnect.opendevice.arouter.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.attendance.datasource.SaasDeviceRepository
import com.hikvision.hikconnect.opendevice.arouter.api.IOpenDeviceProvider
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager

/**
 * The attendance system's devices as the player takes them: the account's own record of the device
 * when it has one, else one made from the attendance list (its serial, name and state, one camera).
 */
@Route(path = "/opendevice/provider")
class OpenDeviceProviderImpl : IOpenDeviceProvider {

    override fun init(context: Context?) {
    }

    override fun startLoading() {
        loading = true
    }

    override fun stopLoading() {
        loading = false
    }

    override fun getDeviceInfo(deviceSerial: String): DeviceInfoEx? {
        DeviceManager.getDevice(deviceSerial).local()?.let { return it.deviceInfoEx }
        val saasDevice = SaasDeviceRepository.getDeviceInfo(deviceSerial) ?: return null
        return DeviceInfoEx().apply {
            setDeviceSerial(saasDevice.deviceSerial)
            setDeviceName(saasDevice.deviceName)
            setDeviceStatus(saasDevice.status)
        }
    }

    override fun getCameraInfo(deviceSerial: String, channelNo: Int): CameraInfoEx? {
        DeviceManager.getCamera(deviceSerial, channelNo).local()?.let { return it.cameraInfoEx }
        val saasDevice = SaasDeviceRepository.getDeviceInfo(deviceSerial) ?: return null
        return CameraInfoEx().apply {
            setDeviceSerial(saasDevice.deviceSerial)
            setChannelNo(channelNo)
            setCameraName(saasDevice.deviceName)
        }
    }

    companion object {
        /** Whether the attendance list is being loaded. */
        @Volatile
        var loading = false
    }
}

package com.hikvision.hikconnect.reactnative

import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager

/** The account's devices as the SaaS (site and installer) pages take them. */
object SaasDeviceEntryHelper {

    /** The account's own devices that a site may host, in the device list's order. */
    @JvmStatic
    fun getLocalDeviceSiteList(): List<DevicesEntity> = DeviceManager.getDevice()
        .filter { isSupportConvergenceDevice(it) }
        .map { device ->
            DevicesEntity().apply {
                deviceSerial = device.deviceSerial
                deviceName = device.deviceInfoEx.deviceName
                deviceType = parseDeviceModel(device.deviceModel)
            }
        }

    /** The device type the SaaS pages name: the model's name ("IPC", "NVR" …), empty for none. */
    @JvmStatic
    fun parseDeviceModel(deviceModel: DeviceModel?): String = deviceModel?.name ?: ""

    /** An own (not shared) device of a model that a site can host. */
    @JvmStatic
    fun isSupportConvergenceDevice(device: DeviceInfoExt): Boolean =
        !device.isShared && !DeviceModelGroup.NOT_SUPPORT_CONVERGENCE.isBelong(device.deviceModel)
}

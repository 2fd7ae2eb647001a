package com.hikvision.hikconnect.convergence.page.add

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager
import unnamed.BindAccountHelper
import unnamed.DeviceAddExtension

/**
 * The convergence step of device adding: when the account is bound to an installer, a newly added
 * device that an installer can manage gets the page that hands it over (HostingDevicePage).
 */
class HostingDeviceExtensionComponent : DeviceAddExtension {

    override fun isSupport(deviceSerial: String): Boolean {
        if (BindAccountHelper.bindAccountResponse == null) return false
        val device = DeviceManager.getDevice(deviceSerial).local() ?: return false
        return !DeviceModelGroup.NOT_SUPPORT_CONVERGENCE.isBelong(device.deviceModel)
                && !device.deviceInfoEx.isHikConvergenceDevice
    }

    override fun createPage(deviceSerial: String?): DeviceAddExtension.ExtensionPage? =
        deviceSerial?.let { HostingDevicePage.newInstance(it) }
}

/*
 * Registers, under the ARouter path /hc/addDevice/service, a provider that gathers
 * DeviceAddExtension requests into the shared list that DeviceAddExtensionManager holds.
 */
package com.hikvision.hikconnect.add.commons.aroutes

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.routertemp.api.arouter.add.IAddDeviceService
import unnamed.DeviceAddExtension
import unnamed.DeviceAddExtensionManager

/**
 * Takes the steps other modules add to the end of device adding.
 */
@Route(path = "/hc/addDevice/service")
class AddDeviceServiceImpl : IAddDeviceService {

    override fun init(context: Context?) {
    }

    override fun submitRequest(request: DeviceAddExtension) {
        // Nothing is stored while the manager's list is null, and a request already in it (by
        // equals) is not added a second time.
        DeviceAddExtensionManager.extensions?.run {
            if (!contains(request)) add(request)
        }
    }
}

/*
 * ARouter provider with one call that takes a DeviceAddExtension request and returns nothing.
 */
package com.hikvision.hikconnect.routertemp.api.arouter.add

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.DeviceAddExtension

interface IAddDeviceService : IProvider {
    fun submitRequest(request: DeviceAddExtension)
}

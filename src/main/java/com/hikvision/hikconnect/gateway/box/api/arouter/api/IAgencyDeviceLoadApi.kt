/*
 * Declares an ARouter provider contract to load and clear a device list, read it back as a
 * nullable list with nullable entries, and add or remove AgencyLoadListener observers.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.AgencyLoadListener

interface IAgencyDeviceLoadApi : IProvider {

    fun loadDevices()

    fun getDevices():List<DeviceInfoEx?>?

    fun clearDevice()

    fun registerDeviceListener(listener: AgencyLoadListener)

    fun unregisterDeviceListener(listener: AgencyLoadListener)


}

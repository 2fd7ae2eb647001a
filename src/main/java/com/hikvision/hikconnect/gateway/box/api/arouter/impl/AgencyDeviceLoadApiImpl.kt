/*
 * Passes the gateway box device service on to AgencyDeviceLoader and AgencyDeviceStore. Loading
 * and clearing go to the loader, listeners join its loadListeners list, and devices are read back
 * from the store as DeviceInfoEx.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceStore
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.AgencyDeviceLoader
import unnamed.AgencyLoadListener

/** The devices behind the account's gateway boxes, for the home list and the service tab (AgencyDeviceLoader). */
@Route(path = "/gatewaybox/agency/load")
class AgencyDeviceLoadApiImpl : IAgencyDeviceLoadApi {
    override fun init(context: Context?) {}

    override fun loadDevices() = AgencyDeviceLoader.startLoadDevice()

    /**
     * Each device's DeviceInfoEx is built lazily once, so repeated calls return the same objects
     * for a stored device.
     */
    override fun getDevices(): List<DeviceInfoEx?> = AgencyDeviceStore.devices.map { it.agencyDeviceInfoEx }

    override fun clearDevice() = AgencyDeviceLoader.clear()

    override fun registerDeviceListener(listener: AgencyLoadListener) {
        // A listener already held is skipped, so it is never registered twice.
        if (listener !in AgencyDeviceLoader.loadListeners) AgencyDeviceLoader.loadListeners.add(listener)
    }

    override fun unregisterDeviceListener(listener: AgencyLoadListener) {
        AgencyDeviceLoader.loadListeners.remove(listener)
    }
}

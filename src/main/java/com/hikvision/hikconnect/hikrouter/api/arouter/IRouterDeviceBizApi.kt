/*
 * Declares the ARouter provider contract for router devices. It covers deciding whether a device
 * is a supported router, reading a router's name, address and IP, and opening its configuration,
 * detail and web pages. It also covers listing or refreshing router devices and registering or
 * unregistering RouterLoadListener instances.
 */
package com.hikvision.hikconnect.hikrouter.api.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.DeviceInfo2
import unnamed.RouterLoadListener

interface IRouterDeviceBizApi : IProvider {
    /**
     * Accepts Any rather than DeviceInfoEx, so callers can pass objects of any type.
     */
    fun isSupportedDevice(deviceInfoEx: Any): Boolean
    fun startRouterConfig(context: Context, deviceInfo: DeviceInfo2)
    fun getRouterName(context: Context, deviceInfo: DeviceInfo2): String
    fun refreshDevices()
    fun getRouterAddress(context: Context, deviceInfo: DeviceInfo2): String
    fun openRouterWebPage(context: Context, url: String, jsonParams: Map<String, Any>)
    fun getRouterDeviceList(): MutableList<DeviceInfoEx>
    fun getRouterIp(context: Context, deviceInfo: DeviceInfo2): String
    fun jumpToRouterDetail(context: Context, deviceInfo: DeviceInfo2)
    fun showRouterTab(context: Context, deviceType: Int)
    fun initRouterEnv()
    fun registerRouterListener(loadListener: RouterLoadListener)
    fun unregisterRouterListener(loadListener: RouterLoadListener)
}

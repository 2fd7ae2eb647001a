package com.hikvision.hikconnect.hikrouter.api.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.device.manager.RouterDeviceLoadManager
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.router.network.net.socket.UDPUtil
import unnamed.DeviceInfo2
import unnamed.RouterApiHolder
import unnamed.RouterLoadListener

/**
 * The router's part of the app as the home list and the router pages reach it: which devices are
 * routers, their names and addresses, the routers kept on the phone, their refresh, and the
 * router's pages.
 */
@Route(path = "/hikrouter/device/biz")
class RouterDeviceBizApiImpl : IRouterDeviceBizApi {

    override fun init(context: Context?) {}

    override fun isSupportedDevice(deviceInfoEx: Any): Boolean =
        deviceInfoEx is RouterDeviceInfoEx || (deviceInfoEx as? DeviceInfo2)?.enumModel == DeviceModel.ROUTER

    /** The router's settings, a Flutter page, given the router's MAC address and serial. */
    override fun startRouterConfig(context: Context, deviceInfo: DeviceInfo2) {
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.openFlutterPage(context,
            mapOf("macAddress" to getRouterAddress(context, deviceInfo), "deviceSerial" to deviceInfo.deviceSerial), ROUTER_SETTING_ROUTE)
    }

    override fun getRouterName(context: Context, deviceInfo: DeviceInfo2): String =
        (deviceInfo as? RouterDeviceInfoEx)?.routerDeviceInfo?.routerName ?: deviceInfo.deviceName ?: ""

    override fun refreshDevices() = RouterDeviceLoadManager.startRefreshDeviceStatus()

    /** The router's MAC address: its own, or that of the router kept under its serial. */
    override fun getRouterAddress(context: Context, deviceInfo: DeviceInfo2): String =
        (deviceInfo as? RouterDeviceInfoEx)?.macAddress ?: keptBySerial(deviceInfo.deviceSerial)?.macAddress ?: ""

    override fun openRouterWebPage(context: Context, url: String, jsonParams: Map<String, Any>) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun getRouterDeviceList(): MutableList<DeviceInfoEx> =
        (RouterDeviceRepository.getDeviceListLocal().local() ?: emptyList()).mapTo(ArrayList<DeviceInfoEx>()) { RouterDeviceInfoEx(it) }

    /** The address the router is reached at. */
    override fun getRouterIp(context: Context, deviceInfo: DeviceInfo2): String =
        UDPUtil.getInstance().routerDatas.values.firstOrNull()?.addr?.ip ?: ""

    /**
     * Opens the router's page. A router of the account is asked for its details first: when the
     * router reached is this one (same serial), it is kept on the phone under its MAC address with
     * the account's name for it, and the page opens on that MAC.
     */
    override fun jumpToRouterDetail(context: Context, deviceInfo: DeviceInfo2) {
        if (deviceInfo is RouterDeviceInfoEx) {
            RouterDetailActivity.start(context, deviceInfo.macAddress)
            return
        }
        RouterApiHolder.routerApi.getSysBasicInfo { result ->
            val info = result.data
            var macAddress = keptBySerial(deviceInfo.deviceSerial)?.macAddress
            if (result.code == 0 && info != null && info.sn == deviceInfo.deviceSerial) {
                val device = RouterDeviceRepository.getDeviceInfoLocal(info.macAddress).local() ?: RouterDeviceInfo()
                device.macAddress = info.macAddress
                device.deviceSerial = info.sn
                device.routerName = deviceInfo.deviceName
                RouterDeviceRepository.saveDeviceInfo(device).local()
                macAddress = info.macAddress
            }
            RouterDetailActivity.start(context, macAddress)
        }
    }

    /** No page of the app holds a router tab. */
    override fun showRouterTab(context: Context, deviceType: Int) {}

    override fun initRouterEnv() = RouterDeviceLoadManager.startRefreshDeviceStatus()

    override fun registerRouterListener(loadListener: RouterLoadListener) = RouterDeviceLoadManager.registerListener(loadListener)

    override fun unregisterRouterListener(loadListener: RouterLoadListener) = RouterDeviceLoadManager.unRegisterListener(loadListener)

    private fun keptBySerial(deviceSerial: String?): RouterDeviceInfo? =
        RouterDeviceRepository.getDeviceListLocal().local()?.firstOrNull { it.deviceSerial == deviceSerial }

    companion object {
        const val ROUTER_SETTING_ROUTE = "router/setting"
    }
}

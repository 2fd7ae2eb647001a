/*
 * Refreshes the status of every locally stored router and notifies registered listeners after each
 * change. startRefreshDeviceStatusEx reads the list on an IO thread and then runs a chain of
 * router API calls for each router. The chain checks basic info to confirm the reachable router's
 * MAC matches, reads the login ack, logs in with the stored password, and reads basic info again
 * to fill in details. It then refreshes the Wi-Fi name, WAN speed and terminal count. Each step
 * saves the record locally and calls notifyData, so listeners can fire several times per router.
 * Home-card speed and terminal figures go into RouterSpeedCache, keyed by MAC address.
 */
package com.hikvision.hikconnect.hikrouter.device.manager

import android.annotation.SuppressLint
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.entity.TerminalList
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.router.network.net.bean.router.RouterLogin
import io.reactivex.Observable
import unnamed.AppUtils
import unnamed.RouterApiHolder
import unnamed.RouterLoadListener
import unnamed.RouterSpeedCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RouterDeviceLoadManager {
    const val TAG = "RouterDeviceLoadManager"

    val listeners = ArrayList<RouterLoadListener>()
    private fun notifyData() {
        listeners.forEach { it.onDataChanged() }
    }

    fun clearDevice() {
    }

    /**
     * Ignores a listener that is already present, so each listener is notified at most once per
     * notifyData call.
     */
    fun registerListener(param: RouterLoadListener) {
        if (listeners.contains(param))
            return
        listeners.add(param)
    }

    fun startRefreshDeviceStatus() {
        startRefreshDeviceStatusEx()
    }

    @SuppressLint("CheckResult")
    fun startRefreshDeviceStatusEx() {
        // The repository read runs on the IO scheduler and results are observed on the main
        // thread. The empty error consumer drops a failed read without updating anything.
        Observable.fromCallable {
            RouterDeviceRepository.getDeviceListLocal().local()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deviceInfoList ->
                if (deviceInfoList.isNullOrEmpty())
                    // A null or empty list ends the refresh with no notification, so listeners
                    // keep their previous data.
                    return@subscribe
                // Each router starts its own callback chain; nothing waits for one chain to finish
                // before the next begins.
                deviceInfoList.forEach { deviceInfo ->
                    RouterApiHolder.routerApi.getSysBasicInfo { data ->
                        // The reachable router is not this device
                        if (data.data?.macAddress != deviceInfo.macAddress) {
                            // Status 3001 is not among the values RouterDeviceInfoEx.isOnline
                            // accepts, so this router reads as offline and login is skipped. A
                            // null MAC from the router also lands here unless the stored MAC is
                            // null too.
                            deviceInfo.onlineStatus = 3001
                            RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
                            notifyData()
                            return@getSysBasicInfo
                        }

                        RouterApiHolder.routerApi.getRouterLoginAck { result ->
                            if (result?.data?.is_none == 1) {
                                // -2 is one of the statuses isOnline accepts, so this router still
                                // counts as online even though login is skipped.
                                deviceInfo.onlineStatus = -2
                                RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
                                notifyData()
                                return@getRouterLoginAck
                            }

                            val user = RouterLogin()
                            // Logs in as the fixed user name admin with the password saved in the
                            // record.
                            user.username = "admin"
                            user.password = deviceInfo.loginPwd
                            RouterApiHolder.routerApi.login(user) { result ->
                                RouterApiHolder.routerApi.getSysBasicInfo { data ->
                                    if (data.code == 0) {
                                        deviceInfo.deviceSerial = data.data.sn
                                        deviceInfo.firm = data.data.product?.firm
                                        deviceInfo.hard_ver = data.data.product?.hard_ver
                                        deviceInfo.release_date = data.data.product?.release_date?.toString() ?: ""
                                        deviceInfo.soft_ver = data.data.product?.soft_ver
                                        deviceInfo.model = data.data.product?.model
                                        // Falls back to -1 when the router sends no init block.
                                        deviceInfo.guideDone = data.data.init?.gudie_done ?: -1
                                        deviceInfo.hasGuestSetting =
                                            AppUtils.isBitSet(data.data.supportModule, 503)
                                        deviceInfo.hasLedSetting =
                                            AppUtils.isBitSet(data.data.supportModule, 701)
                                        deviceInfo.hasWifiSignalSetting =
                                            AppUtils.isBitSet(data.data.supportModule, 507)
                                    }
                                    // The login result code becomes the status. Code 0 is stored
                                    // as 0 and counts as online; other codes count as online only
                                    // if isOnline lists them.
                                    deviceInfo.onlineStatus = result.code
                                    // Only a blank name triggers a Wi-Fi lookup, which stores
                                    // ssid24 or an empty string. A router that returns no ssid24
                                    // is therefore looked up again on every refresh.
                                    if (deviceInfo.routerName.isNullOrBlank()) {
                                        RouterApiHolder.routerApi.getRouterWifi { cb ->
                                            deviceInfo.routerName = cb?.data?.ssid24 ?: ""
                                            RouterDeviceRepository.saveDeviceInfo(deviceInfo)
                                                .local()
                                            notifyData()
                                        }
                                    } else {
                                        RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
                                        notifyData()
                                    }

                                    // Speed and terminal refreshes start right away and do not
                                    // wait for the Wi-Fi lookup above.
                                    refreshRouterSpeedForHomeCard(deviceInfo)
                                    refreshRouterTerminalSizeForHomeCard(deviceInfo)
                                }

                            }

                        }

                    }
                }
            }) { }
    }

    private fun refreshRouterSpeedForHomeCard(routerDeviceInfo: RouterDeviceInfo) {
        // An exception, a non-zero code or missing data writes 0f for both rates. The cache
        // therefore always gets an entry for this MAC, and listeners are notified either way.
        RouterApiHolder.routerApi.getWanInfo(1) { result ->
            try {
                val wanInfo: WanInfo? = result?.data as WanInfo?
                if (result != null && result.code == 0 && wanInfo != null) {
                    //update speed cache
                    RouterSpeedCache.downlinkRates[routerDeviceInfo.macAddress] =
                        wanInfo.downlinkRate
                    RouterSpeedCache.uplinkRates[routerDeviceInfo.macAddress] =
                        wanInfo.uPlinkRate
                } else {
                    RouterSpeedCache.downlinkRates[routerDeviceInfo.macAddress] = 0f
                    RouterSpeedCache.uplinkRates[routerDeviceInfo.macAddress] = 0f
                }
                notifyData()
            } catch (ex: Exception) {
                RouterSpeedCache.downlinkRates[routerDeviceInfo.macAddress] = 0f
                RouterSpeedCache.uplinkRates[routerDeviceInfo.macAddress] = 0f
                notifyData()
            }
        }
    }

    /**
     * Follows the speed refresh pattern: an exception or non-zero code stores 0 terminals, and
     * listeners are notified in every case.
     */
    private fun refreshRouterTerminalSizeForHomeCard(routerDeviceInfo: RouterDeviceInfo) {
        RouterApiHolder.routerApi.getTerminalList { result ->
            try {
                //for router api success
                if (result.code == 0) {
                    // Only entries whose onlineStatus is exactly "online" are counted, and a
                    // missing status becomes an empty string that is excluded. For example, three
                    // terminals with one offline store 2.
                    val terminalList = result.data as TerminalList?
                    val onlineTerminalList = (terminalList?.deviceList ?: emptyList()).filter { item ->
                        val onlineStatus = item.deviceInfo?.onlineStatus ?: ""
                        onlineStatus == "online"
                    }
                    //update terminal size cache
                    RouterSpeedCache.terminalCounts[routerDeviceInfo.macAddress] =
                        onlineTerminalList.size
                } else {
                    //update terminal size cache
                    RouterSpeedCache.terminalCounts[routerDeviceInfo.macAddress] = 0
                }
                notifyData()
            } catch (ex: Exception) {
                RouterSpeedCache.terminalCounts[routerDeviceInfo.macAddress] = 0
                notifyData()
            }
        }
    }

    fun unRegisterListener(param: RouterLoadListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(param)
    }
}

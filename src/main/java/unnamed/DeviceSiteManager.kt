/*
 * Keeps the tenant and site flags on the shared device objects in step with the server. When the
 * device list loader finishes, onFinish starts loadSiteInfoAsync. That requests site info on the
 * IO scheduler for every loaded serial and keeps the serials whose site has a siteId.
 * applyTenantInfo then copies the returned tenant, enable, health-check and policy flags onto each
 * matching DeviceInfoEx. endListeners hear of the site list and the updated devices, and a
 * DeviceSerialFlag event re-applies tenant info for one device.
 */
package unnamed

import android.annotation.SuppressLint

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.routertemp.api.model.saas.ArcSubPermission
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object DeviceSiteManager : DeviceListListener<DeviceInfoExt, CameraInfoExt> {

    /**
     * Last tenant data returned by GetDeviceInfoRequest. Each applyTenantInfo call replaces it
     * rather than merging, so after a single-device refresh it holds only that device's entry.
     */
    @JvmField
    val tenantDataList = ArrayList<SaasDeviceInfoResp.DataEntity>()
    /**
     * Callbacks for loaded site lists and updated devices; every iteration here holds the list's
     * own monitor.
     */
    @JvmField
    val endListeners: ArrayList<OldConvergencePageService.ConvergenceCallback> = ArrayList()

    /**
     * Runs on first access to the object, and from then on it receives DeviceSerialFlag events and
     * list-loader callbacks such as onFinish; nothing here unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
        DeviceManager.getListLoader().registerListener(this)
    }

    /**
     * startCallBack runs on the caller's thread before any work. The load then runs on the IO
     * scheduler, and endCallBack gets true on the main thread when it completes, or false if
     * anything thrown inside loadDeviceSiteInfo, such as from GetDeviceInfoRequest, reaches the
     * error branch.
     */
    @SuppressLint("CheckResult")
    fun loadSiteInfoAsync(refresh: Boolean, startCallBack: () -> Unit, endCallBack: (Boolean) -> Unit) {
        startCallBack.invoke()
        Observable.fromCallable {
            loadDeviceSiteInfo(refresh)
        }.subscribeOn(IoScheduler.io)
                .observeOn(MainThreadScheduler.get())
                .subscribe({
                    notifyEndSuccess(endCallBack, it)
                }, {
                    notifyEndError(endCallBack, it)
                })
    }

    /**
     * With refreshEndLisbeners true it also refreshes the convergence page, clears health-check
     * flags and notifies endListeners; with it false only tenant flags are applied. When
     * convergence is disabled nothing happens, yet the caller still reports success.
     */
    private fun loadDeviceSiteInfo(refreshEndLisbeners: Boolean) {
        val dataSource = DeviceManager.getDevice()
        if (Config.convergenceEnabled) {
            if (refreshEndLisbeners) ARouter.getInstance()
                    .navigation(OldConvergencePageService::class.java).refreshConvergence()
            // A failing site request becomes an empty list, which skips every later step,
            // including listener notification, and still ends as success.
            val deviceSiteList: List<DeviceSiteInfo>? = try {
                val deviceSerials = mutableListOf<String?>()
                dataSource.forEach { deviceInfoExt ->
                    deviceSerials.add(deviceInfoExt.deviceSerial)
                }
                DeviceSiteListRequest(deviceSerials).remote()
            } catch (e: Exception) {
                emptyList()
            }

            if(deviceSiteList!=null&&deviceSiteList.isNotEmpty()) {

                if (refreshEndLisbeners) {
                    DeviceManager.getDevice().forEach { deviceInfoExt ->
                        val serial = deviceInfoExt.deviceInfoEx.deviceSerial
                        // Devices whose local push-status lookup gives null lose the health-check
                        // flag here; applyTenantInfo below may set it again from server data.
                        val pushStatus = DeviceSerialLocalRequest(serial).local()
                        if (AppUtils.isNull(pushStatus)) {
                            Logger2.logWarn(
                                "DeviceSiteInfoManager",
                                "onDeviceFinish 重置isHealthCheckEnable状态:${deviceInfoExt.deviceInfoEx.deviceSerial}"
                            )

                            deviceInfoExt.deviceInfoEx.isHealthCheckEnable = false
                        }
                    }
                }
                // Only sites with a siteId go to the tenant query: for site A with siteId s1 and
                // site B with a null siteId, serials becomes [A].
                val exceptEmptyDSList =
                    deviceSiteList.let { deviceSites ->
                        deviceSites.filterTo(ArrayList<DeviceSiteInfo>()) { ds ->
                            !ds.siteId.isNullOrEmpty()
                        }
                    }

                val serials = mutableListOf<String?>()
                exceptEmptyDSList.forEach { deviceSiteInfo ->
                    serials.add(deviceSiteInfo.deviceSerial)
                }
                applyTenantInfo(serials)

                if (refreshEndLisbeners) {

                    synchronized(endListeners) {
                        // Listeners get the full site list, including entries without a siteId,
                        // and only after applyTenantInfo has updated the devices.
                        endListeners.forEach { callback -> callback.onSiteListLoaded(deviceSiteList) }

                    }


                }
            }


        }
    }

    private fun notifyEndSuccess(
        endCallBack: (Boolean) -> Unit,
        unit: Unit
    ) {
        endCallBack.invoke(true)
    }

    private fun notifyEndError(
        endCallBack: (Boolean) -> Unit,
        throwable: Throwable
    ) {
        endCallBack.invoke(false)
    }

    /**
     * Synchronized on the object, so the loader path and the event path never apply tenant data at
     * the same time. A null response leaves the list cleared and notifies no one, and empty data
     * returns before listeners are called.
     */
    @Synchronized
    fun applyTenantInfo(deviceSerials: MutableList<String?>) {
        val dataSource = DeviceManager.getDevice()

        tenantDataList.clear()
        // Runs on the calling thread outside any try, so an error thrown here goes to the caller's
        // error handler.
        val deviceInfoResp = GetDeviceInfoRequest(deviceSerials).remote()

        if (AppUtils.isNotNull(deviceInfoResp)) {
            if (deviceInfoResp.data.isNullOrEmpty())
                return
            tenantDataList.addAll(deviceInfoResp.data)

            val deviceInfoEXS: MutableList<DeviceInfoEx> = mutableListOf()
            // Every device is compared with every reply entry, so a serial listed twice in the
            // reply updates and reports the same DeviceInfoEx twice.
            dataSource.forEach { deviceInfoExt ->
                tenantDataList.forEach { dataEntity: SaasDeviceInfoResp.DataEntity ->
                    if (dataEntity.deviceSerial == deviceInfoExt.deviceSerial) {
                        deviceInfoExt.deviceInfoEx.isTenant = dataEntity.isTenant
                        deviceInfoExt.deviceInfoEx.isEnable = dataEntity.isEnable
                        deviceInfoExt.deviceInfoEx.isTempEnable = dataEntity.isTempEnable
                        deviceInfoExt.deviceInfoEx.isHealthCheckEnable = dataEntity.isHealthCheckEnable
                        Logger2.logWarn(
                            "DeviceSiteInfoManager",
                            "DeviceSiteInfoManager {设备的租赁情况:${dataEntity.isTenant}，" +
                                    "测温设备的启用禁用情况:${dataEntity.isTempEnable}，" +
                                    "设备的启用禁用情况:${dataEntity.isEnable}，" +
                                    "设备的健康监测情况:${dataEntity.isHealthCheckEnable}}，所属：${deviceInfoExt.deviceSerial}"
                        )
                        // Share permission is recomputed only for super installers with an
                        // hcPolicys list. It is set false, then true if any entry has the share
                        // type with status 1; otherwise the earlier value stays.
                        if (dataEntity.hcPolicys != null && dataEntity.isSuperInstaller) {
                            deviceInfoExt.deviceInfoEx.setHasArcSharePermission(false)
                            dataEntity.hcPolicys.forEach { subPermission ->
                                if (subPermission.type == ArcSubPermission.PERMISSION.PERMISSION_SHARE.type && subPermission.status == 1) {
                                    deviceInfoExt.deviceInfoEx.setHasArcSharePermission(true)
                                }
                            }
                        }
                        //处理arc
                        if (!dataEntity.policys.isNullOrEmpty()) {
                            // Without policys entries the ARC and attendance flags keep their
                            // earlier values.
                            val policy2 = dataEntity.policys
                            var outOfWorkStatus = false
                            var normalWarningStatus = false
                            for (entity in policy2) {
                                val type = entity.type
                                if (type == 2) { //检测设备是否安装了智能  传的是2
                                    //true已安装  false 未安装
                                    deviceInfoExt.deviceInfoEx.isReadyARC = entity.status == 1
                                }
                                if (type == 5) {
                                    // 是否开通上下班状态 1:开通 0:未开通
                                    outOfWorkStatus = entity.status == 1
                                }
                                if (type == 4) {
                                    // 是否开通常规预警 1:开通 0:未开通
                                    normalWarningStatus = entity.status == 1
                                }
                            }
                            // Attendance is open if either policy is on: type 5 status 0 with type
                            // 4 status 1 gives true, while both 0 or both missing gives false.
                            if (outOfWorkStatus || normalWarningStatus) {
                                deviceInfoExt.deviceInfoEx.setOpenAttendanceService(true)
                            } else {
                                deviceInfoExt.deviceInfoEx.setOpenAttendanceService(false)
                            }
                        }


                        Logger2.logWarn(
                            "DeviceSiteInfoManager",
                            "DeviceSiteInfoManager" + " 测温设备的启用禁用情况:" + dataEntity.isTempEnable + "，所属：" + deviceInfoExt.deviceSerial
                        )
                        Logger2.logWarn(
                            "DeviceSiteInfoManager",
                            "DeviceSiteInfoManager 设备的启用禁用情况:" + dataEntity.isEnable + "，所属：" + deviceInfoExt.deviceSerial
                        )
                        deviceInfoEXS.add(deviceInfoExt.deviceInfoEx)
                    }
                }


            }
            // Called on the thread that ran applyTenantInfo, which for both callers in this object
            // is the IO scheduler, and with only the devices matched by a reply entry.
            synchronized(endListeners) {
                endListeners.forEach { callback -> callback.onDeviceListLoaded(deviceInfoEXS) }
            }
        }
    }

    /**
     * Delivered on the main thread; the tenant re-query for that single serial moves to the IO
     * scheduler, and a failure is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceSerialFlag: DeviceSerialFlag) {
        Logger2.logWarn(
            "DeviceSiteInfoManager",
            "DeviceSiteInfoManager 禁用测温：" + deviceSerialFlag.deviceSerial
        )
        val serials = mutableListOf<String?>()
        serials.add(deviceSerialFlag.deviceSerial)
        Observable.fromCallable { applyTenantInfo(serials) }
            .subscribeOn(IoScheduler.io)
            .observeOn(MainThreadScheduler.get())
            .subscribe({}, {
                Logger2.logWarn("DeviceSiteInfoManager", "applyTenantInfo error: ${it.message}")
            })

    }

    /**
     * Starts the site load with refresh on and no-op callbacks, then, without waiting for it,
     * restores default flags on cached DeviceInfoEx entries whose serials left the list.
     */
    override fun onFinish() {
        super.onFinish()
        loadSiteInfoAsync(true, {}, {})
        val deviceSerials = mutableListOf<String?>()
        val devices = DeviceManager.getDevice()
        devices.forEach { deviceInfoExt ->
            deviceSerials.add(deviceInfoExt.deviceSerial)
        }

        // 重置已不在设备列表中的设备状态
        val deviceN = DeviceInfoExt.deviceInfoExMap.keys
        deviceN.forEach { deviceSerial ->
            if(!deviceSerials.contains(deviceSerial)) {
                val deviceInfoEx = DeviceInfoExt.deviceInfoExMap[deviceSerial]
                if (AppUtils.isNotNull(deviceInfoEx)) {
                    Logger2.logWarn(
                        "DeviceSiteInfoManager",
                        "onDeviceFinish 重置设备状态:${deviceInfoEx?.deviceSerial}"
                    )
                    // Defaults for a device no longer listed: enabled, share allowed, not tenant,
                    // ARC not ready, temperature enabled, and flow, temperature and health-check
                    // services off.
                    deviceInfoEx?.isEnable = true
                    deviceInfoEx?.setHasArcSharePermission(true)
                    deviceInfoEx?.isTenant = false
                    deviceInfoEx?.isReadyARC = false
                    deviceInfoEx?.isTempEnable = true
                    deviceInfoEx?.setOpenFlowService(false)
                    deviceInfoEx?.setOpenTempService(false)
                    deviceInfoEx?.isHealthCheckEnable = false

                }
            }

        }


    }
}

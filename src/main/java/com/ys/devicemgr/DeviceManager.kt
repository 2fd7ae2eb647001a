package com.ys.devicemgr

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.data.DeviceDataRequest
import com.ys.devicemgr.data.remote.DeviceRemoteApi
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.filter.DeviceStatusInfo

/**
 * The account's devices and their cameras: a cache in list order that the list loader fills from
 * the cloud page by page, and the requests that read one device or camera from the cache or the
 * cloud.
 */
object DeviceManager {

    class InitParam {
        /** Whether the device manager's own messages also go to logcat. */
        @JvmField
        var log = false
    }

    private val initParam = InitParam()

    /** Serial to device, in the order the cloud lists them. */
    private val devices = LinkedHashMap<String, DeviceInfoExt>()

    private val listLoader = DeviceListLoader<DeviceInfoExt, CameraInfoExt>()

    @JvmStatic
    fun getInitParam(): InitParam = initParam

    @JvmStatic
    fun getListLoader(): DeviceListLoader<DeviceInfoExt, CameraInfoExt> = listLoader

    /** Every cached device, in list order. */
    @JvmStatic
    fun getDevice(): List<DeviceInfoExt> = synchronized(devices) { ArrayList(devices.values) }

    @JvmStatic
    fun getDevice(deviceSerial: String?): DeviceDataRequest<DeviceInfoExt> = DeviceDataRequest(
        { deviceSerial?.let { synchronized(devices) { devices[it] } } },
        { deviceSerial?.let { loadPage(0, 1, it).devices.firstOrNull() } })

    @JvmStatic
    fun getCamera(deviceSerial: String?, channelNo: Int): DeviceDataRequest<CameraInfoExt> = DeviceDataRequest(
        { getDevice(deviceSerial).local()?.getCameraInfoExt(channelNo) },
        { getDevice(deviceSerial).remote()?.getCameraInfoExt(channelNo) })

    /** All cameras of the device, online or not; empty when it isn't cached. */
    @JvmStatic
    fun getCameraInfoIgnoreSignal(deviceSerial: String?): List<CameraInfoExt> =
        getDevice(deviceSerial).local()?.getCameraInfoExts() ?: emptyList()

    /** Keeps a changed device record in place of the cached one of the same serial. */
    @JvmStatic
    fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        synchronized(devices) { devices[deviceInfo.deviceSerial]?.deviceInfo = deviceInfo }
    }

    @JvmStatic
    fun saveStatusInfo(statusInfo: DeviceStatusInfo) {
        synchronized(devices) { devices[statusInfo.deviceSerial]?.statusInfo = statusInfo }
    }

    @JvmStatic
    fun saveCameraInfo(cameraInfo: CameraInfo) {
        val device = synchronized(devices) { devices[cameraInfo.deviceSerial] } ?: return
        val cameras = ArrayList(device.cameraInfos)
        val index = cameras.indexOfFirst { it.channelNo == cameraInfo.channelNo }
        if (index >= 0) cameras[index] = cameraInfo else cameras.add(cameraInfo)
        device.cameraInfos = cameras
    }

    /** Forgets every device, as on logout. */
    @JvmStatic
    fun clear() {
        synchronized(devices) { devices.clear() }
        DeviceInfoExt.clearCache()
        CameraInfoExt.clearCache()
    }

    /** The device manager's cloud calls. */
    @JvmStatic
    fun api(): DeviceRemoteApi = RetrofitFactory.getRetrofit().create(DeviceRemoteApi::class.java)

    class Page(val devices: List<DeviceInfoExt>, val hasNext: Boolean)

    /**
     * Fetches one page of the account's devices (or the one device of the serial) with all that
     * the cloud tells of them, and keeps them in the cache.
     */
    @JvmStatic
    @Throws(YSNetSDKException::class)
    fun loadPage(offset: Int, limit: Int, deviceSerial: String?): Page {
        val resp = api().getDeviceList(offset, limit, deviceSerial).execute().body()
            ?: throw YSNetSDKException("Server Exception", 99991)
        val list = ArrayList<DeviceInfoExt>()
        for (deviceInfo in resp.deviceInfos.orEmpty()) {
            val serial = deviceInfo.deviceSerial ?: continue
            val ext = DeviceInfoExt(deviceInfo)
            ext.statusInfo = resp.statusInfos?.get(serial)
            ext.wifiInfo = resp.wifiInfos?.get(serial)
            ext.connectionInfo = resp.connectionInfos?.get(serial)
            resp.switchStatusInfos?.get(serial)?.let { ext.switchStatusInfos.addAll(it) }
            resp.timePlanInfos?.get(serial)?.let { ext.timePlanInfos.addAll(it) }
            ext.cameraInfos = resp.cameraInfos?.get(serial)?.onEach { it.deviceSerial = serial } ?: emptyList()
            list.add(ext)
        }
        synchronized(devices) { list.forEach { devices[it.deviceSerial] = it } }
        // A device's DeviceInfoEx (deviceInfoExMap, which pages read directly) now reads this record.
        list.forEach { it.deviceInfoEx }
        return Page(list, resp.page?.hasNext == true)
    }

    /** Leaves only the given serials in the cache, in their order, after a full load. */
    @JvmStatic
    fun retainDevices(loaded: List<DeviceInfoExt>) {
        synchronized(devices) {
            devices.clear()
            loaded.forEach { devices[it.deviceSerial] = it }
        }
    }
}

/*
 * Fetches the agency device list from the cloud and stores it locally, then tells listeners and
 * the entrance status service. The request runs on the IO scheduler and its result arrives on the
 * main thread, where onLoadSuccess runs the local device and group writers. It then writes each
 * device's channels, writes the device list and notifies listeners. One shared subscription means
 * a new load or a clear cancels any request still pending, so only the latest response is applied.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.api.AgencyServiceApi
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * AgencyDeviceLoader
 * Description：处理代家居设备列表的加载结果，写入本地设备、分组、通道和代家居设备
 */
object AgencyDeviceLoader {

    /**
     * Built lazily, so the Retrofit service is created on the first load rather than when the
     * object is first touched.
     */
    private val apiService by lazy {
        RetrofitFactory.getRetrofit().create(AgencyServiceApi::class.java)
    }

    private var loadSubscription: LoadSubscription? = null

    /**
     * 代家居设备列表加载结果监听
     */
    val loadListeners = arrayListOf<AgencyLoadListener>()

    /** Loads the list anew from the cloud (the home list asks, while a cloud host is among its devices). */
    fun startLoadDevice() {
        // Disposing the pending request first keeps an older response from overwriting a newer
        // one.
        loadSubscription?.dispose()
        loadSubscription = LoadSubscription(apiService.getAgencyDevices()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoadSuccess(it) }, { onLoadError(it) }))
    }

    /** Drops the stored list (no cloud host is left). */
    fun clear() {
        loadSubscription?.dispose()
        LocalDeviceWriter().local()
        LocalGroupWriter().local()
    }

    fun onLoadSuccess(response: BaseSaasResponse<*>) {
        Logger2.logDebug("AgencyDeviceLoadManager", "startLoadDevice success")
        // The device and group writers run on any errorCode "0" response, even an empty or null
        // list, though the steps below then write nothing and notify no one.
        if (response.errorCode == "0") {
            LocalDeviceWriter().local()
            LocalGroupWriter().local()
        }
        // Null data gives a null list, which the check below treats like an empty one.
        val list = response.data as List<AgencyDeviceInfo>?
        if (response.errorCode == "0" && list?.isNotEmpty() == true) {
            // dbOrder keeps the server's order, so the third item gets 2.
            list.forEachIndexed { i, item ->
                item.dbOrder = i
                // Each channel gets its parent's serial, index and box serial before its own
                // write, which comes before the device list write.
                item.channelList?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { channel ->
                            channel.deviceSerial = item.deviceSerial
                            channel.deviceIndex = item.deviceIndex
                            channel.boxSerial = item.boxSerial
                        }
                        LocalChannelWriter(it).local()
                    }
                }
            }
            LocalAgencyDeviceWriter(list).local()
            // Listeners are called on the main thread and only after all writes, so they read the
            // new data.
            for (l in loadListeners) {
                l.onDevicesLoaded()
            }
            for (item in list) {
                if (item.agencyDeviceInfoEx.enumModel == DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR) {
                    ARouter.getInstance().navigation(IEntranceStatusService::class.java).updateEntranceStatus(item.agencyDeviceInfoEx)
                }
            }
        }
    }

    /**
     * Errors are only logged, and no writer runs.
     */
    fun onLoadError(e: Throwable) {
        Logger2.logDebug("AgencyDeviceLoadManager", "startLoadDevice error")
    }
}

package unnamed

import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.BaseDataRequest

/**
 * The user's devices in an installer's care (hosted, or a tenant's), as the installer-service
 * pages count them.
 */
object CloudDeviceCache2 {

    /** The channels with cloud storage, as the last request found them. */
    @JvmField
    val channelItems = ArrayList<CloudDeviceChannelItem>()

    /**
     * Tells the listener at once: pairStatus true when the account is bound to an installer or a
     * device is in one's care, then the number of such devices, the offline ones and the ones the
     * installer has disabled.
     */
    fun addStatusListener(listener: (pairStatus: Boolean?, totalCount: Int, offlineCount: Int, abnormalCount: Int) -> Unit) {
        val devices = DeviceManager.getDevice().filterIsInstance<DeviceInfoExt>()
            .map { it.deviceInfoEx }
            .filter { it.isHikConvergenceDevice }
        val paired = BindAccountHelper.bindAccountResponse != null || devices.isNotEmpty()
        listener(paired, devices.size, devices.count { !it.isOnline }, devices.count { !it.isEnable })
    }

    /**
     * Asks the cloud, off the main thread, how many devices are in an installer's trust, health
     * monitoring and ARC service, and which channels have cloud storage (one item a channel). A
     * failed request hands on zeros and no list.
     */
    fun request(callback: CallbackWrapper) {
        BaseDataRequest.EXECUTOR.execute {
            try {
                val api = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                val statistic = api.getHostingStatistics().execute().data
                val channels = api.getCloudStorageCameraList().execute().data.flatMap { device ->
                    device.channelList.map { camera ->
                        CloudDeviceChannelItem().apply {
                            channelName = device.deviceSerial
                            channelIndex = camera.channel.toIntOrNull() ?: 0
                        }
                    }
                }
                synchronized(channelItems) {
                    channelItems.clear()
                    channelItems.addAll(channels)
                }
                callback.deliver(statistic.totalTrustDeviceNum, statistic.totalHealthyDeviceNum, statistic.arcDeviceNum, channels)
            } catch (e: Exception) {
                Logger2.debug("CloudDeviceCache2", "service statistics: $e")
                callback.deliver(0, 0, 0, null)
            }
        }
    }
}

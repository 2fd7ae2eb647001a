package unnamed

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.ys.ezdatasource.BaseDataRequest

/**
 * The sites of the account's devices as last loaded from the cloud: with a device serial, that
 * device's entry (null when it has none); without one, every entry as a List<DeviceSiteInfo>.
 */
class LocalSiteInfoQuery(private val deviceSerial: String? = null) : BaseDataRequest<DeviceSiteInfo?, Exception>() {

    override fun rawLocal(dataRemote: Any?): Any? = synchronized(sites) {
        if (deviceSerial == null) ArrayList(sites.values) else sites[deviceSerial]
    }

    companion object {
        private val sites = LinkedHashMap<String, DeviceSiteInfo>()

        /** Replaces the stored entries with those the cloud gave. */
        @JvmStatic
        fun save(list: List<DeviceSiteInfo>) = synchronized(sites) {
            sites.clear()
            list.forEach { info -> info.deviceSerial?.let { sites[it] = info } }
        }
    }
}

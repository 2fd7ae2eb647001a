package unnamed

import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.BaseDataRequest

/**
 * The owner a device in the local device list is shared from: empty for the account's own
 * devices, null for a device that isn't in the list.
 */
class DeviceStringQuery(private val deviceSerial: String) : BaseDataRequest<String?, Exception>() {
    override fun rawLocal(dataRemote: Any?): Any? {
        return DeviceManager.getDevice(deviceSerial).local()?.deviceInfoEx?.shareOwner
    }
}

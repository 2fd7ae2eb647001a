package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

/**
 * The user's devices in an installer's care (hosted, or a tenant's), as the installer-service
 * pages count them.
 */
object CloudDeviceCache2 {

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
}

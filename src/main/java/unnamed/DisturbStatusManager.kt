package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.data.datasource.StatusInfoRepository

/**
 * The no-disturb state of the devices that support it, keyed by device serial: [disturbStates]
 * from the cloud's status info (ipcDisturbStatus 1 = on), [audioLightStates] the audio and light
 * switch that DisturbSwitchAction saves.
 */
object DisturbStatusManager {

    @JvmField
    val disturbStates = HashMap<String, Boolean>()

    @JvmField
    val audioLightStates = HashMap<String, Boolean>()

    @JvmStatic
    fun isDisturbSupported(device: DeviceInfoEx): Boolean =
        device.deviceSupport.supportDisturbMode == 1 || device.deviceSupport.supportDisturbNewMode == 1

    /**
     * Asks the cloud for the status of each online device that supports no-disturb; the status
     * is cached by StatusInfoRepository (the lists read it from there) and noted here. Runs off
     * the main thread.
     */
    @JvmStatic
    fun queryDisturbStatus(deviceInfoExts: List<DeviceInfoExt>) {
        for (deviceInfoExt in deviceInfoExts) {
            val device = deviceInfoExt.deviceInfoEx ?: continue
            if (!isDisturbSupported(device) || !device.isOnline) continue
            val statusInfo = StatusInfoRepository.getStatusInfo(device.deviceSerial).remote() ?: continue
            synchronized(this) {
                disturbStates[device.deviceSerial] = statusInfo.ipcDisturbStatus == 1
            }
        }
    }
}

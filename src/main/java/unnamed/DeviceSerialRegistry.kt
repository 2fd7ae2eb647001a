package unnamed

import com.hikvision.hikconnect.attendance.data.SaasDeviceInfoEx

object DeviceSerialRegistry {
    @JvmField
    val deviceStatusMap: HashMap<String, Int> = HashMap<String, Int>()

    @JvmStatic
    fun registerDevice(saasDeviceInfoEx: SaasDeviceInfoEx) {
        // Every registered serial maps to 2. Registering it again overwrites it with the same
        // value.
        deviceStatusMap.put(saasDeviceInfoEx.deviceSerial, 2)
    }
}

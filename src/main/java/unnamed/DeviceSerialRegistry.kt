package unnamed

import com.hikvision.hikconnect.attendance.data.SaasDeviceInfoEx

/**
 * The entrance devices' door states by serial, as the device lists show them (1: the door can be
 * opened from the app, 2: it can't); the attendance list and the home list both write here.
 */
object DeviceSerialRegistry {
    @JvmField
    val deviceSerialStatus: HashMap<String, Int> = HashMap<String, Int>()

    @JvmStatic
    fun registerDevice(saasDeviceInfoEx: SaasDeviceInfoEx) {
        // Every registered serial maps to 2. Registering it again overwrites it with the same
        // value.
        deviceSerialStatus.put(saasDeviceInfoEx.deviceSerial, 2)
    }
}

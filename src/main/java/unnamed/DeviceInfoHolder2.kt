package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class DeviceInfoHolder2(val deviceInfo: DeviceInfoEx) {
    var displayMode: Int

    init {
        // Every new holder starts in display mode 1 until a caller changes it.
        displayMode = 1
    }

    /** The device, under the name the batch upgrade page reads it by. */
    val deviceInfoEx: DeviceInfoEx get() = deviceInfo

    /** The display mode, under the name the batch upgrade page sets it by: 1 checked, 2 not, 3 locked. */
    var checkState: Int
        get() = displayMode
        set(value) { displayMode = value }
}

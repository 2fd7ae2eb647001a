package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class DeviceInfoHolder2(val deviceInfo: DeviceInfoEx) {
    var displayMode: Int

    init {
        // Every new holder starts in display mode 1 until a caller changes it.
        displayMode = 1
    }
}

package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * Maps a device to its deviceSerial, for use as a plain function value.
 */
object DeviceSerialExtractor :
    (DeviceInfoExt) -> String {
    override fun invoke(device: DeviceInfoExt): String {
        return device.deviceSerial
    }
}

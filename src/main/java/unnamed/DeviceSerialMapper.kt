/*
 * Maps a DeviceInfoExt to its deviceSerial, usable as a plain one-argument function.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

class DeviceSerialMapper : Function1<DeviceInfoExt, String> {
    override fun invoke(deviceInfoExt: DeviceInfoExt): String {
        return deviceInfoExt.deviceSerial
    }
}

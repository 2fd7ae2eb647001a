/*
 * Maps a device extension record to its device serial as a function object.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

internal object DeviceSerialExtractor2 : (DeviceInfoExt) -> String {

    override fun invoke(ext: DeviceInfoExt): String {
        return ext.deviceSerial
    }
}

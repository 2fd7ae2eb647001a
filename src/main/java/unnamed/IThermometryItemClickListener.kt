package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** The thermometry device list's taps: a channel, a device's fold/unfold row, the reload row. */
interface IThermometryItemClickListener {
    fun onChannelItemClick(device: DeviceInfoEx, camera: CameraInfoEx)

    fun onMoreClick(deviceSerial: String)

    fun onReload()
}

/** The same listener, under the name the reload row takes it by. */
typealias ThermometryItemClickListener = IThermometryItemClickListener

package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** A channel cell of the thermometry device list. */
class ChannelItemData(val device: DeviceInfoEx, val camera: CameraInfoEx)

/** The row closing a device of the thermometry list: folded (true), unfolded (false) or with nothing to fold (null). */
class ThermometryMoreItemData(val iDeviceInfo: DeviceInfoEx, val isCollapsed: Boolean?)

/** The unit of a face capture's temperature. */
enum class Unit1 { C, F, K }

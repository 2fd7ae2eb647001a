package unnamed

import com.hikvision.hikconnect.attendance.data.SaasDeviceInfoEx
import com.hikvision.hikconnect.attendance.page.device.ViewModel

/** An attendance device's row. */
class DeviceInfoHolder8(val deviceInfo: SaasDeviceInfoEx) : ViewModel

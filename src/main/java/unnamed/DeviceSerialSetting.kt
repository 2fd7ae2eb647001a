/*
 * Adapts the door-control presenter to one device. It sets the context at construction, routes
 * enabling to the verify-and-operate door call, and ties support to the password-free check on the
 * device's serial.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class DeviceSerialSetting(
    context: Context,
    deviceInfo: DeviceInfoEx
) : DoorControlPresenter(deviceInfo) {

    init {
        setContext(context)
    }

    override fun setEnabled(enabled: Boolean) {
        verifyAndOperateDoor(enabled)
    }

    override fun isSerialSupported(): Boolean {
        return FingerprintPromptHelper.isPasswordFreeEnabled(mDeviceInfo.deviceSerial)
    }
}

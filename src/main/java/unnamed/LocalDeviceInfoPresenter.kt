/*
 * A DoorControlPresenter that reports door control as unsupported and answers openDoor by showing
 * the operate dialog, whatever checked is.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class LocalDeviceInfoPresenter(context: Context, deviceInfo: DeviceInfoEx) : DoorControlPresenter(deviceInfo) {
    override fun openDoor(checked: Boolean) {
        openDoorOperateDialog()
    }

    override fun isSupported(): Boolean {
        return false
    }

    init {
        setContext(context)
    }
}

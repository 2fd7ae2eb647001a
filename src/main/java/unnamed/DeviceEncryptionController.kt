/*
 * Turns door open and close requests into an entrance verification call reached through ARouter. A
 * non-cancelable loading dialog stays up until the callback reports success or failure. The
 * live-audio toggle is sent into the door flow, and the password check reads the serial's
 * password-free flag.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyEntranceApi
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class DeviceEncryptionController(
    context: Context,
    deviceInfo: DeviceInfoEx
) : DoorControlPresenter(deviceInfo) {

    init {
        setContext(context)
    }

    override fun setLiveAudio(isOn: Boolean) {
        verifyAndOperateDoor(isOn)
    }

    /**
     * Returns the inverse of the serial's password-free flag.
     */
    override fun hasPassword(): Boolean {
        return !mDeviceInfo.deviceSerial.isPasswordFreeEnabled()
    }

    override fun operateDoor(isOpen: Boolean, password: String) {
        val loadingDialog = LoadingDialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        val api = ARouter.getInstance().navigation(IAgencyEntranceApi::class.java)
        // The action string is "open" when isOpen is true and "close" otherwise; the dialog is
        // dismissed before either outcome is handled.
        api.verifyEntrance(mDeviceInfo.deviceSerial, if (isOpen) "open" else "close", password) {
            loadingDialog.dismiss()
            if (it) {
                onDoorOperateSuccess(isOpen)
            } else {
                showOperationFailed()
            }
        }
    }
}

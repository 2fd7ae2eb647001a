package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager

/** An encrypted device whose verification code is not known asks for it before live view. */
object DeviceVerifyHelper {

    fun needVerify(deviceInfo: DeviceInfo2): Boolean {
        val statusInfo = (deviceInfo as? DeviceInfoEx)?.statusInfo ?: return false
        return statusInfo.isEncrypt == 1 && statusInfo.encryptPwd.isNullOrEmpty()
    }

    /** Asks for the code; once given it is kept with the device and onVerified runs. */
    fun verify(context: Context?, deviceSerial: String, onVerified: () -> Unit) {
        context ?: return
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(R.string.hc_add_verify_device_pwd)
            .setView(input)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                val code = input.text.toString()
                if (code.isEmpty()) return@setPositiveButton
                DeviceManager.getDevice(deviceSerial).local()?.statusInfo?.let {
                    it.encryptPwd = code
                    it.save()
                }
                onVerified()
            }
            .show()
    }
}

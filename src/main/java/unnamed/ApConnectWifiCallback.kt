/*
 * Turns the Wi-Fi password dialog's outcome into calls on the AP connect activity: every input is
 * recorded as an event, a null or empty one reopens the input, and any other is stored in the
 * shared add-config state before confirmation.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.add.wificonfig.ap.activity.YsApConnectWifiActivity

class ApConnectWifiCallback(val activity: YsApConnectWifiActivity) : VerifyCodeWrapper.Listener {
    override fun onPasswordInput(password: String?) {
        AppUtils.recordEvent(activity, 170047)
        if (password == null || TextUtils.isEmpty(password)) {
            activity.inputWifiWrapper.showInput()
            return
        }
        AddConfigManager.getInstance().wifiPassword = password
        YsApConnectWifiActivity.handlePasswordConfirmed(activity)
    }

    override fun onCancel() {
        YsApConnectWifiActivity.handleInputCancel(activity)
    }
}

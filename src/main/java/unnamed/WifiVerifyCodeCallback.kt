/*
 * Handles the verify code input for the Wi‑Fi AP connection activity: a null or empty code shows
 * the input's error, and a cancel is passed to the activity.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.add.wificonfig.ap.activity.YsApConnectWifiActivity

class WifiVerifyCodeCallback(
    val activity: YsApConnectWifiActivity
): VerifyCodeWrapper.Callback {

    override fun onVerifyCodeEntered(verifyCode: String?) {
        AppUtils.logAppButtonEvent(activity, 170047)
        if (TextUtils.isEmpty(verifyCode) || verifyCode == null) {
            activity.inputDeviceVerifyCodeWrapper.showError()
        } else {
            // Stored in the shared config manager before the activity continues.
            AddConfigManager.getInstance().deviceVerifyCode = verifyCode
            activity.continueWithVerifyCode()
        }
    }

    override fun onCancel() {
        activity.onVerifyCodeCancelled()
    }
}

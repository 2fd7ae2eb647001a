package unnamed

import android.os.Message
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * Takes the result of adding a device back to the search page's main thread: success hands the page the
 * added device and closes it for the device's own (message 10), a failure goes to the page's error handling with its
 * code (message 12).
 */
class DeviceLoginCallback(private val activity: SerialNumSearchActivity) {

    fun onLoginSuccess(device: DeviceInfoExt?) {
        activity.deviceInfoExt = device
        SerialNumSearchActivity.sendHandlerMessage(activity, 10)
    }

    fun onLoginFail(errorCode: Int) {
        val handler = activity.msgHandler ?: return
        handler.sendMessage(Message.obtain(handler, 12, errorCode, 0))
    }
}

package unnamed

import android.os.Message
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity

/**
 * Takes the result of adding a device back to the search page's main thread: success closes the
 * page for the device's own (message 10), a failure goes to the page's error handling with its
 * code (message 12).
 */
class DeviceLoginCallback(private val activity: SerialNumSearchActivity) {

    fun onLoginSuccess() {
        SerialNumSearchActivity.sendHandlerMessage(activity, 10)
    }

    fun onLoginFail(errorCode: Int) {
        val handler = activity.msgHandler ?: return
        handler.sendMessage(Message.obtain(handler, 12, errorCode, 0))
    }
}

package standin.push

import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener

/**
 * Stand-in for the push SDK's client (no push service runs here): it hands out the token that the
 * host or a test gave it, and hands the app's receiver the messages that a test or host delivers,
 * as the push service would. With no token yet, a request gets no answer, as when the push service
 * has not registered the phone.
 */
class PushClientManager(var serverUrl: String? = null) {
    var token: String? = null

    /** The app's receiver of what the push service brings. */
    var receiverListener: HcMsgReceiverListener? = null

    fun getTokenAsync(callback: (String) -> Unit) {
        token?.let(callback)
    }

    /** A message that the push service brought: handed to the app's receiver. */
    fun deliver(info: PushReceiverInfo) {
        receiverListener?.onEzPushReceiver(info)
    }
}

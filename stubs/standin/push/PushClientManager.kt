package standin.push

import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushOptions

/**
 * Stand-in for the push SDK's client (no push service runs here): it hands out the token that the
 * host or a test gave it, tells the app's receiver of each new one, and hands the app's receiver the
 * messages that a test or host delivers, as the push service would. With no token yet, a request gets no answer, as when the push service
 * has not registered the phone. It reaches the push server that the app's options name (none while
 * they name no address).
 */
class PushClientManager(val options: IPushOptions? = null) {
    val serverUrl: String?
        get() = options?.getServerAddress()?.let { "http://$it:${options.getServerPort()}" }

    /** A new token (the push service registered the phone) is handed to the app's receiver, as the push service does. */
    var token: String? = null
        set(value) {
            field = value
            value?.let { receiverListener?.onNewTokenReceiver(it) }
        }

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

package unnamed

import com.hikvision.hikconnect.main.HcPushOptionsImpl
import standin.push.PushClientManager

/**
 * The phone's push account: the push service's client, the token it handed out and whether pushes
 * are on. Sign-out reads the token to unregister the phone from the panels' push.
 */
class PushAccountHolder private constructor() {

    val pushClientManager: PushClientManager? = PushClientManager(HcPushOptionsImpl())

    fun pushManager(): PushClientManager? = pushClientManager

    fun pushServerUrl(): String? = pushClientManager?.serverUrl

    /** Keeps the token the push service handed out. */
    fun updateAccount(token: String) {
        account.pushToken = token
    }

    class Account {
        var pushToken: String? = null
        private var pushEnabled = true

        fun getToken(): String = pushToken.orEmpty()

        fun isPushEnabled() = pushEnabled

        fun setPushEnabled(enabled: Boolean) {
            pushEnabled = enabled
        }
    }

    companion object {
        @JvmStatic
        val instance = PushAccountHolder()

        @JvmStatic
        val account = Account()
    }
}

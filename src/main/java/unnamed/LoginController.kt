package unnamed

import com.hikvision.hikconnect.utils.ThreadManager

/**
 * The login's own state: the thread that logins run on and what a logout keeps.
 */
class LoginController private constructor() {

    class Settings {
        /** Whether a logout keeps the passwords saved for the devices. */
        var keepDeviceInfo = false
    }

    val settings = Settings()

    var loginThreadPool: ThreadManager.ThreadPoolProxy? = null

    companion object {
        private val instance = LoginController()

        @JvmStatic
        fun getInstance(): LoginController = instance
    }
}

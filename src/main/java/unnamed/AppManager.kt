package unnamed

import android.content.Context

/** The app's process-wide state. */
class AppManager private constructor() {
    val context: Context get() = AppContext.getInstance().context

    /** The cloud's settings for the signed-in account; null while the app has none. */
    private var serverInfo: ServerInfo? = null

    fun getServerInfo(): ServerInfo? = serverInfo

    /** Forgets what was kept for the account, when one signs in or out. */
    fun clear() {
        serverInfo = null
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

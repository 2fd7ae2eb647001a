package unnamed

import android.content.Context
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi

/** The app's process-wide state. */
class AppManager private constructor() {
    val context: Context get() = AppContext.getInstance().context

    /** The cloud's settings for the signed-in account; null while the app has none. */
    private var serverInfo: ServerInfo? = null

    fun getServerInfo(): ServerInfo? = serverInfo

    /** Asks the cloud for the account's settings and keeps them (blocking: call it off the main thread). */
    fun loadServerInfo(): ServerInfo? {
        serverInfo = RetrofitFactory.getRetrofit().create(UserApi::class.java).getServerInfo().execute()?.serverInfo
        return serverInfo
    }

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

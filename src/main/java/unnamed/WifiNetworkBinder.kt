package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** The request by which the phone holds a device's hotspot (Android 10 on): ending it lets the phone back on its own Wi-Fi. */
object WifiNetworkBinder {
    @JvmStatic
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    val connectivityManager: ConnectivityManager
        get() = AppContext.instance.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

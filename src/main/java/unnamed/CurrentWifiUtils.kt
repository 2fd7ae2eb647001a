package unnamed

import android.content.Context
import android.net.wifi.WifiManager

/** The Wi-Fi that the phone is on. */
object CurrentWifiUtils {
    /** Its name without the quotes Android puts around it, or null when the phone is on none. */
    @JvmStatic
    fun getCurrentSsid(): String? {
        val wifi = AppContext.instance.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifi?.connectionInfo?.ssid?.takeIf { it != "<unknown ssid>" }?.removeSurrounding("\"")
    }

    @JvmStatic
    fun getWifiName(): String? = getCurrentSsid()
}

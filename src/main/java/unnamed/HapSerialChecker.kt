package unnamed

import android.content.Context
import android.net.wifi.WifiManager

/** Tells whether the phone is on a device's own hotspot, by the hotspot's name. */
object HapSerialChecker {
    @JvmStatic
    fun isValidHapSerial(ssid: String): Boolean {
        val wifi = AppContext.instance.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifi?.connectionInfo?.ssid?.trim('"') == ssid
    }

    @JvmStatic
    fun isValid(ssid: String) = isValidHapSerial(ssid)

    @JvmStatic
    fun isConnectedTo(ssid: String) = isValidHapSerial(ssid)
}

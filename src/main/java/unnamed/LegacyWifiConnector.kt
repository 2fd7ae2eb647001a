package unnamed

import android.content.Context

/** Puts a phone older than Android 10 back on its own Wi-Fi by name and password. */
class LegacyWifiConnector(private val context: Context) {
    fun connect(ssid: String, password: String, listener: WifiSwitchListener) =
        WifiSwitcher.switchWifi(context, ssid, password, listener)
}

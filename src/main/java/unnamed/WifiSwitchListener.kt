package unnamed

import android.net.wifi.WifiInfo

/** Told how joining a Wi-Fi goes. errorCode is 0 when joined, [WifiSwitcher.ERROR_UNAVAILABLE] when the Wi-Fi wasn't found or refused the phone. */
interface WifiSwitchListener {
    fun onPrepare()
    fun onConnecting(ssidName: String?)
    fun onResult(k: Boolean, errorCode: Int)
    fun onWifiInfo(info: WifiInfo?)
}

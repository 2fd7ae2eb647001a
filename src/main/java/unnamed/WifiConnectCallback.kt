package unnamed

import android.net.wifi.WifiInfo

/** Going back to the phone's own Wi-Fi: nothing waits on it, the result is only logged. */
class WifiConnectCallback : WifiSwitchListener {
    override fun onPrepare() {}
    override fun onConnecting(ssidName: String?) {}
    override fun onResult(k: Boolean, errorCode: Int) = Logger2.logDebug("WifiConnectManager", "connect back: $k $errorCode")
    override fun onWifiInfo(info: WifiInfo?) {}
}

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper

/**
 * Puts the phone on a Wi-Fi (a device's hotspot) by name and password: it asks the system for that
 * network, and the request stays held in [WifiNetworkBinder] until the set-up lets it go. A phone
 * already on it is told so at once.
 */
object WifiSwitcher {
    const val ERROR_UNAVAILABLE = 6

    @JvmStatic
    fun switchWifi(context: Context, ssid: String, password: String, listener: WifiSwitchListener) {
        val main = Handler(Looper.getMainLooper())
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        listener.onPrepare()
        if (HapSerialChecker.isValid(ssid)) {
            listener.onWifiInfo(wifi.connectionInfo)
            listener.onResult(true, 0)
            return
        }
        listener.onConnecting(ssid)
        val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
            if (password.isNotEmpty()) setWpa2Passphrase(password)
        }.build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post {
                    listener.onWifiInfo(wifi.connectionInfo)
                    listener.onResult(true, 0)
                }
            }

            override fun onUnavailable() {
                main.post { listener.onResult(false, ERROR_UNAVAILABLE) }
            }
        }
        WifiNetworkBinder.networkCallback?.let { WifiNetworkBinder.connectivityManager.unregisterNetworkCallback(it) }
        WifiNetworkBinder.networkCallback = callback
        WifiNetworkBinder.connectivityManager.requestNetwork(request, callback)
    }
}

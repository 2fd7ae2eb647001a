package com.hikvision.hikconnect.add.wificonfig.smartconfig

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager
import unnamed.WifiPermissionCallback

/**
 * Hands the phone's Wi-Fi to the device being added by the phone's broadcast (smart config); it
 * names the device.
 */
class AutoWifiNetConfigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.support_wifi_connect)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = AddConfigManager.getInstance().deviceId
        // The phone's Wi-Fi name can be read only with the location permission.
        checkAndRequestPermission(WifiPermissionCallback(this), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    companion object {
        /** Names the phone's Wi-Fi beside the device, the network the device is to join. */
        @JvmStatic
        fun onLocationPermissionGranted(activity: AutoWifiNetConfigActivity) {
            val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            activity.findViewById<TextView>(R.id.page_tip).append("\n" + wifi.connectionInfo?.ssid.orEmpty())
        }
    }
}

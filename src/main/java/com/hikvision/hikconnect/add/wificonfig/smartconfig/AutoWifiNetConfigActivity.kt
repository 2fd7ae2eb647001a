package com.hikvision.hikconnect.add.wificonfig.smartconfig

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager

/**
 * Hands the phone's Wi-Fi to the device being added by the phone's broadcast (smart config); it
 * names the device. Written from its callers alone (HowToResetDeviceAcivity, IpcRestartHintActivity,
 * WirelessDeviceConfigTypeChooseActivity).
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
    }
}

package com.hikvision.hikconnect.add.wificonfig.qrcode

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Shows the code of the Wi-Fi network that a device being added scans; it names the device.
 */
class WiFiQRGenerateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_wifi_qr_generate)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = unnamed.AddConfigManager.getInstance().deviceId
    }
}

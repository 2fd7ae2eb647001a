package com.hikvision.hikconnect.add.netconnect

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager

/**
 * Asks the user to link the device being added by cable; it names the device.
 */
class WiredConnectConfirmActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.auto_wifi_line_connect)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = AddConfigManager.getInstance().deviceId
    }
}

/*
 * Shows a fixed page for setting a device up on another network: the shared simple page layout, a
 * titled bar with a back button, and the device's serial from the intent.
 */
package com.hikvision.hikconnect.add.netconnect.reconfig.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Sets a device (SerialNo) up on another network; it names the device.
 */
class ReconfigNetworkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.reconfig_device_net_tips)
            addBackButton()
        }
        // A missing SerialNo extra gives null, which leaves the tip empty.
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("SerialNo")
    }
}

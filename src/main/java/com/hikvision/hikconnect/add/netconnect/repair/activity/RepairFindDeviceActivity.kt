package com.hikvision.hikconnect.add.netconnect.repair.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Looks for a device (key_device_searialNo) whose network is to be repaired; it names the device. Written from its caller alone (AddModuleNavigateServiceImpl).
 */
class RepairFindDeviceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.hc_public_net_repair_connect_wifi_tips)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("key_device_searialNo")
    }
}

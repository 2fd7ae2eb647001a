package com.hikvision.hikconnect.add.search.illegalcode

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Repairs the record of a device whose serial the cloud holds as illegal (key_serial_no). Written from its caller alone: it names the device.
 */
class DeviceRepairActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_repair)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("key_serial_no")
    }
}

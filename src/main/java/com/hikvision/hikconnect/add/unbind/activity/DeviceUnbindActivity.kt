/*
 * Shows a plain page titled for unbinding a device, with a back button, and puts the serial number
 * passed in the intent under the title; the page sends no request itself.
 */
package com.hikvision.hikconnect.add.unbind.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Unbinds a device from the account that added it (key_device_serial_no). It names the device.
 */
class DeviceUnbindActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_unbind_device)
            addBackButton()
        }
        // Without a key_device_serial_no extra, the text is set to null and the tip shows empty.
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("key_device_serial_no")
    }
}

package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager

/**
 * Asks the user to reset the device before it is added again. Written from its caller alone: it names the device being added.
 */
class ResetDeviceHintActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_reset_device_hint)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = AddConfigManager.getInstance().deviceSerial
    }
}

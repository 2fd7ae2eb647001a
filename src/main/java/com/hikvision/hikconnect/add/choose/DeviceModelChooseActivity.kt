package com.hikvision.hikconnect.add.choose

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager

/**
 * Picks the model of a device whose add flow depends on it (the search page opens it for W2S). It names the device being added.
 */
class DeviceModelChooseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_choose_device_model)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = AddConfigManager.getInstance().deviceSerial
    }
}

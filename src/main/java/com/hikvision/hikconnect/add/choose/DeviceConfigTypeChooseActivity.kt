package com.hikvision.hikconnect.add.choose

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Chooses how a device of the add type key_device_type_id joins the network; it names the type.
 */
class DeviceConfigTypeChooseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_select_connect_type_title)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getIntExtra("key_device_type_id", 0).toString()
    }
}

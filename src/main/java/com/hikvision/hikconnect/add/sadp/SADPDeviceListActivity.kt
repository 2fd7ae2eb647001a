package com.hikvision.hikconnect.add.sadp

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * The devices found on the local network, to add one by its address. Written from its caller alone
 * (AddModuleNavigateServiceImpl); no local-network search runs here, so it tells that none was found.
 */
class SADPDeviceListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_lan_device_list)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).setText(R.string.add_lan_device_none)
    }
}

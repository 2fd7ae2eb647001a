package com.hikvision.hikconnect.add.devices.chime

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Tells how to install the chime being added before its Wi-Fi is set up; it names the device.
 */
class ChimeInstallHintActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_chime_install_hint)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = unnamed.AddConfigManager.getInstance().deviceId
    }
}

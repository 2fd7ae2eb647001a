package com.hikvision.hikconnect.add.localdevice

import android.os.Bundle
import android.widget.TextView
import com.elvoro.iVMS.entity.LocalDevice
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * A device added on the local network by its address: a new one (device_action_key 0) or one
 * already added (1), handed over in [currentDevice]. Written from its callers alone
 * (AddModuleNavigateServiceImpl); it names the device.
 */
class AddDeviceHomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device)
            addBackButton()
        }
        if (intent.getIntExtra("device_action_key", 0) == 1) {
            findViewById<TextView>(R.id.page_tip).text = currentDevice?.deviceName
        }
    }

    companion object {
        /** The device the page opens with. */
        @JvmStatic
        var currentDevice: LocalDevice? = null
    }
}

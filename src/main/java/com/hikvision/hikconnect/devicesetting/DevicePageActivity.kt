package com.hikvision.hikconnect.devicesetting

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import unnamed.R

/**
 * A device settings page that names the device it is opened for,
 * read from the intent under [key] (its name when the account holds it, else the value as given).
 */
abstract class DevicePageActivity(private val key: String) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        val value = intent.extras?.get(key)?.toString()
        val device = value?.let { DeviceManager.getDevice(it).local() }
        findViewById<TextView>(R.id.page_tip).text = device?.deviceInfo?.getName() ?: value
    }
}

package com.hikvision.hikconnect.add.netconnect.dhcpconfig

import android.os.Bundle
import android.widget.EditText
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * A device's address set by hand on the local network (key_device_address "host:port",
 * key_device_password): address, mask and gateway, checked and sent to the device
 * (ManualSetIpPresenter). It is started by class name.
 */
class ManualSetIpActivity : BaseActivity() {
    private lateinit var presenter: ManualSetIpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_set_ip)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.hc_add_manual_set_ip)
            addBackButton()
        }
        presenter = ManualSetIpPresenter(this, intent.getStringExtra("key_device_address")!!, intent.getStringExtra("key_device_password") ?: "")
        findViewById<android.view.View>(R.id.ensure_btn).setOnClickListener {
            presenter.setManualIp(text(R.id.ip_address_et), text(R.id.ip_mask_et), text(R.id.ip_gateway_et))
        }
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}

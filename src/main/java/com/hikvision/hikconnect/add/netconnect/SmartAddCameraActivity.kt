/*
 * Shows the Wi-Fi SSID from the intent and starts SmartAddCameraPresenter with the serial and
 * verify code from AddConfigManager. The presenter calls back through SmartAddCameraView:
 * countdown ticks append the seconds left to the SSID, success opens the add complete page and
 * closes this one, and a timeout opens the failure page.
 */
package com.hikvision.hikconnect.add.netconnect

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.complete.AddDeviceCompleteActivity
import com.hikvision.hikconnect.add.netconnect.result.NormalWifiConnectFailActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AddConfigManager
import unnamed.SmartAddCameraView

/**
 * Adds the device whose network was just set up (key_wifi_ssid) to the account with its verify
 * code through [SmartAddCameraPresenter], which tries while the device comes online and counts the
 * wait down, then opens the add complete page.
 */
class SmartAddCameraActivity : BaseActivity(), SmartAddCameraView {

    private lateinit var tip: TextView
    private lateinit var presenter: SmartAddCameraPresenter
    private var ssid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_adding)
            addBackButton()
        }
        tip = findViewById(R.id.page_tip)
        ssid = intent.getStringExtra("key_wifi_ssid")
        tip.text = ssid
        presenter = SmartAddCameraPresenter(
            this, AddConfigManager.getInstance().deviceId ?: "", AddConfigManager.getInstance().veriCode
        )
        showWaitingDialog()
        presenter.start()
    }

    override fun updateCountDown(seconds: Int) {
        // With ssid "Home" and 42 seconds left, the tip reads "Home (42)".
        tip.text = "$ssid ($seconds)"
    }

    override fun showSmartAddSuccess() {
        startActivity(Intent(this, AddDeviceCompleteActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", presenter.deviceSerial))
        finish()
    }

    /**
     * Unlike success, this page is not finished, so it stays under the failure page.
     */
    override fun onRemoteSearchTimeout() {
        tip.text = getString(R.string.add_device_failed)
        startActivity(Intent(this, NormalWifiConnectFailActivity::class.java))
    }

    override fun onDestroy() {
        // Stops the presenter's countdown before the activity is torn down, so no later tick
        // reaches a destroyed page.
        presenter.onDestroy()
        super.onDestroy()
    }
}

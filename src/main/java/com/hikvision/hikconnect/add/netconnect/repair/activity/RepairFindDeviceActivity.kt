/*
 * Runs a local search for one serial. onCreate reads the serial, shows it and starts
 * RepairFindDevicePresenter. The presenter's callbacks then rewrite the single tip line with a
 * countdown, the found address or a none-found message, and onDestroy stops the search.
 */
package com.hikvision.hikconnect.add.netconnect.repair.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.sadp.SadpDeviceInfo

/**
 * Looks for a device (key_device_searialNo) whose network is to be repaired on the local network
 * ([RepairFindDevicePresenter]) and shows its address once found, then opens its repair (NetRepairActivity).
 */
class RepairFindDeviceActivity : BaseActivity(), RepairFindDevicePresenter.View {
    private lateinit var tip: TextView
    private lateinit var presenter: RepairFindDevicePresenter
    private var serial = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.searching)
            addBackButton()
        }
        // A missing extra gives an empty serial; the presenter matches by endsWith, so an empty
        // serial matches any device found.
        serial = intent.getStringExtra("key_device_searialNo") ?: ""
        tip = findViewById(R.id.page_tip)
        tip.text = serial
        presenter = RepairFindDevicePresenter(this, serial)
        presenter.startSearch()
    }

    override fun showCountDown(seconds: Int) {
        // With 25 seconds left, the tip reads the searching text, the serial, then "(25)".
        tip.text = "${getString(R.string.searching)} $serial ($seconds)"
    }

    override fun showFoundDevice(sadpDeviceInfo: SadpDeviceInfo) {
        // Only the serial from this page's intent is passed on to the repair; the address shown
        // here is not.
        tip.text = "${sadpDeviceInfo.fullSerialNo}\n${sadpDeviceInfo.ipV4Address}:${sadpDeviceInfo.port}"
        // Found: the repair of its cloud link follows.
        startActivity(android.content.Intent(this, NetRepairActivity::class.java).putExtra("key_device_searialNo", serial))
    }

    override fun showSearchFinished() {
        tip.text = getString(R.string.add_lan_device_none)
    }

    override fun onDestroy() {
        presenter.stopSearch()
        super.onDestroy()
    }
}

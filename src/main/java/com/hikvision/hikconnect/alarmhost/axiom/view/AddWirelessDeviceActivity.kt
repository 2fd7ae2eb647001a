package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The older alarm panel's page that adds a wireless peripheral by its serial (AlarmHostService.openAlarmPlan, the
 * scan page's edit button when opened from the older panel).
 * No job of this app reaches it: its opener runs only from service entries or scan page modes that nothing opens. The older
 * panel's requests for this page are not in the tree, so it shows its title and keeps what its opener passed.
 */
class AddWirelessDeviceActivity : BaseActivity() {
    /** The serial typed or scanned, if any. */
    val deviceSerial: String? get() = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_add_wireless)
            addBackButton()
        }
    }
}

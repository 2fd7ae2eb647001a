package com.hikvision.hikconnect.alarmhost.scp.activity

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The older alarm panel's page that adds a detector to a subsystem (AlarmHostService.openAlarmDetail, the scan
 * page's edit button in its detector mode).
 * No job of this app reaches it: its opener runs only from service entries or scan page modes that nothing opens. The older
 * panel's requests for this page are not in the tree, so it shows its title and keeps what its opener passed.
 */
class AlarmAddDeviceActivity : BaseActivity() {
    /** The subsystem the detector joins, and its serial if scanned. */
    val subSystemId: Int get() = intent.getIntExtra("key_sub_system_id", -1)
    val serialNumber: String? get() = intent.getStringExtra("key_serial_num")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device)
            addBackButton()
        }
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The older hybrid panel's list of wireless receivers to add a keyfob through (AlarmHostService.openAlarmList).
 * No job of this app reaches it: its opener runs only from service entries or scan page modes that nothing opens. The older
 * panel's requests for this page are not in the tree, so it shows its title and keeps what its opener passed.
 */
class WirelessRecvListActivity : BaseActivity() {
    /** 1 when opened to add a keyfob through a receiver. */
    val addType: Int get() = intent.getIntExtra("add_type", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_choose_receiver_module)
            addBackButton()
        }
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older hybrid panel's list of wireless receivers to add a keyfob through (AlarmHostService.openAlarmList).
 */
class WirelessRecvListActivity : OlderPanelPageActivity(R.string.ax2_choose_receiver_module) {
    /** 1 when opened to add a keyfob through a receiver. */
    val addType: Int get() = intent.getIntExtra("add_type", 0)
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's page that enrols a card or keyfob (AlarmHostService.checkAlarmState, from the scan page's
 * "add remote ctrl" link of an older panel that isn't a hybrid one).
 */
class AddCardKeyfobActivity : OlderPanelPageActivity(R.string.add_remote_ctrl) {
    /** 1 when opened to add a keyfob (the scan page's "add remote ctrl" link). */
    val addRemoteCard: Int get() = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 0)
}

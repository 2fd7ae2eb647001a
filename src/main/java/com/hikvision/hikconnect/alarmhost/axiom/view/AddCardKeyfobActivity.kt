package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The older alarm panel's page that enrols a card or keyfob (AlarmHostService.checkAlarmState, from the scan page's
 * "add remote ctrl" link of an older panel that isn't a hybrid one).
 * No job of this app reaches it: its opener runs only from service entries or scan page modes that nothing opens. The older
 * panel's requests for this page are not in the tree, so it shows its title and keeps what its opener passed.
 */
class AddCardKeyfobActivity : BaseActivity() {
    /** 1 when opened to add a keyfob (the scan page's "add remote ctrl" link). */
    val addRemoteCard: Int get() = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_remote_ctrl)
            addBackButton()
        }
    }
}

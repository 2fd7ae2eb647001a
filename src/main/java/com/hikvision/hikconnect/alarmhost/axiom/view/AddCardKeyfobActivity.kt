package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's page that enrols a card or keyfob: a keyfob when opened with
 * EXTRA_ADD_REMOTE_CARD 1 (AlarmHostService.checkAlarmState, the scan page's "add remote ctrl" link), for the user
 * named by the extra "userName" (else the panel's first), a card otherwise (the card page's add button). Its button
 * starts the adding (AddKeyfobPresenter, AddCardPresenter); the page shows where it stands and closes once added.
 */
class AddCardKeyfobActivity : BaseAxiomActivity(), AddCardKeyfobContract.View {
    /** 1 when opened to add a keyfob (the scan page's "add remote ctrl" link). */
    val addRemoteCard: Int get() = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 0)

    private lateinit var statusText: TextView
    private lateinit var usersText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        val keyfob = addRemoteCard == 1
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(if (keyfob) R.string.add_remote_ctrl else R.string.older_panel_add_card)
            addBackButton()
        }
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        statusText = TextView(this).apply { id = R.id.older_panel_add_status_tv }
        usersText = TextView(this).apply { id = R.id.older_panel_add_users_tv }
        val keyfobPresenter = AddKeyfobPresenter(this, this, serial, intent.getStringExtra("userName"))
        val cardPresenter = AddCardPresenter(this, this, serial)
        val addButton = Button(this).apply {
            id = R.id.older_panel_add_btn
            setText(if (keyfob) R.string.add_remote_ctrl else R.string.older_panel_add_card)
            setOnClickListener {
                isEnabled = false
                if (keyfob) keyfobPresenter.loadUsers() else cardPresenter.loadCardCap()
            }
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(addButton)
            addView(statusText)
            addView(usersText)
        }
    }

    override fun showAddStatus(text: String) {
        statusText.text = text
    }

    override fun showUsers(names: List<String>) {
        usersText.text = names.joinToString("\n")
    }
}

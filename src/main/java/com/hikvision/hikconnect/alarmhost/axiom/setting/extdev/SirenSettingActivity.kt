/*
 * Lays out a title bar, a status line and one toggle button in the page's root, then makes a
 * presenter with this activity as both view and context. The presenter reads the siren, sets the
 * title to its name and fills in the status and the button. Each tap asks the presenter to sound
 * or silence the siren.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older alarm panel's siren (the settings page's siren row): whether it sounds, and a button that sounds or
 * silences it. The siren is the extra "sirenId" (the panel's first without it).
 */
class SirenSettingActivity : BaseAxiomActivity(), SirenSettingContract.View {

    private lateinit var presenter: SirenSettingPresenter
    private lateinit var titleBar: TitleBar
    private lateinit var statusText: TextView
    private lateinit var switchButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        // The title starts as the generic siren text and is replaced by the siren's own name once
        // loaded.
        titleBar = findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_dev_siren)
            addBackButton()
        }
        statusText = TextView(this).apply { id = R.id.older_panel_siren_status_tv }
        switchButton = Button(this).apply {
            id = R.id.older_panel_siren_btn
            // A tap before the siren is loaded does nothing, because switchSiren returns while no
            // siren is known.
            setOnClickListener { presenter.switchSiren() }
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(statusText)
            addView(switchButton)
        }
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // -1 tells the presenter to take the panel's first siren.
        presenter = SirenSettingPresenter(this, this, serial, intent.getIntExtra("sirenId", -1))
        presenter.loadSiren()
    }

    override fun showSirenName(name: String?) {
        titleBar.setTitle(name)
    }

    override fun updateSirenStatus(on: Boolean, detail: String?) {
        statusText.text = detail
        // The button offers the opposite of the current state: stop while sounding, start while
        // silent.
        switchButton.setText(if (on) R.string.older_panel_siren_stop else R.string.older_panel_siren_start)
    }
}

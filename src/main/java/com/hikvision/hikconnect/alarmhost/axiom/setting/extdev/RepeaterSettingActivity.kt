package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel's repeater (the settings page's repeater row; the repeater is the extra "ext_dev_id", the first
 * without it): its name and what the panel offers for repeaters.
 */
class RepeaterSettingActivity : BaseAxiomActivity(), ExtDeviceSettingContract.View {

    private lateinit var nameText: TextView
    private lateinit var capabilityText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_dev_repeater)
            addBackButton()
        }
        nameText = TextView(this).apply { id = R.id.older_panel_repeater_name_tv }
        capabilityText = TextView(this)
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(nameText)
            addView(capabilityText)
        }
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        RepeaterSettingPresenter(this, serial, intent.getIntExtra("ext_dev_id", 1)).loadRepeater()
    }

    override fun showDeviceSetting(name: String?, capability: String?) {
        nameText.text = name ?: getString(R.string.older_panel_repeater_none)
        capabilityText.text = capability
    }
}

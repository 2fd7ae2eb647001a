/*
 * Builds a one-line page in code and starts a repeater presenter that reports back through
 * showDeviceSetting. The serial comes from the intent or from the cached current device, and the
 * repeater id defaults to 1.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel's repeater (the settings page's repeater row; the repeater is the extra "ext_dev_id", the first
 * without it): its name.
 */
class RepeaterSettingActivity : BaseAxiomActivity(), ExtDeviceSettingContract.View {

    private lateinit var nameText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.ax2_dev_repeater))
        nameText = TextView(this).apply { id = R.id.older_panel_repeater_name_tv }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(nameText)
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // The presenter is not kept in a field, because the page makes a single load and offers no
        // further actions.
        RepeaterSettingPresenter(this, serial, intent.getIntExtra("ext_dev_id", 1)).loadRepeater()
    }

    override fun showDeviceSetting(name: String?) {
        // A null name, as when the configuration has none, shows a placeholder text instead.
        nameText.text = name ?: getString(R.string.older_panel_repeater_none)
    }
}

/*
 * Builds in code a page showing a subsystem's late warning time, a button to change it, and its
 * zones. SubsysSettingPresenter supplies the time and a separate SubsystemSettingPresenter
 * supplies the zones; both report through the SubsysSettingContract.View methods below.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemSettingPresenter
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceDataCache
import unnamed.LateWarningTimeListener
import unnamed.R

/**
 * An older panel's subsystem (a subsystem of the main page: extra "key_sub_system_id"): its zones
 * (SubsystemSettingPresenter) and its late warning time, whose button picks another (LateWarningTimeListener).
 */
class SubsysSettingActivity : BaseAxiomActivity(), SubsysSettingContract.View {

    /**
     * Kept as a field so the button reads the latest lateWarningTime at every tap.
     */
    lateinit var presenter: SubsysSettingPresenter
    private lateinit var lateWarningText: TextView
    private lateinit var zonesText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        // Without the extra the page shows subsystem 1.
        val subSystemId = intent.getIntExtra("key_sub_system_id", 1)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(getString(R.string.older_panel_subsystem_title, subSystemId))
            addBackButton()
        }
        // The opener's serial wins; otherwise the panel held by DeviceDataCache is used.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        presenter = SubsysSettingPresenter(this, serial, subSystemId)
        lateWarningText = TextView(this).apply { id = R.id.older_panel_late_warning_tv }
        zonesText = TextView(this).apply { id = R.id.older_panel_subsystem_zones_tv }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(lateWarningText)
            addView(Button(this@SubsysSettingActivity).apply {
                id = R.id.older_panel_late_warning_btn
                setText(R.string.older_panel_late_warning_change)
                setOnClickListener {
                    // A time such as "08:30" gives [8, 30]; parts that are not numbers are
                    // dropped.
                    val time = presenter.lateWarningTime?.split(":")?.mapNotNull { it.toIntOrNull() }
                    // A missing or partial time opens the 24-hour picker at 00:00, since absent
                    // parts fall back to 0.
                    TimePickerDialog(this@SubsysSettingActivity, LateWarningTimeListener(this@SubsysSettingActivity),
                        time?.getOrNull(0) ?: 0, time?.getOrNull(1) ?: 0, true).show()
                }
            })
            addView(zonesText)
        }
        // Both loads start only after the text views are attached, so their answers have somewhere
        // to go.
        presenter.loadSubSysTime()
        SubsystemSettingPresenter(this, serial, subSystemId).searchZones()
    }

    override fun showLateWarningTime(time: String?) {
        // A null time shows the "none" string instead.
        lateWarningText.text = getString(R.string.older_panel_late_warning, time ?: getString(R.string.older_panel_none))
    }

    override fun showZones(zones: List<String>) {
        // Zones are joined with ", "; an empty list leaves the placeholder empty.
        zonesText.text = getString(R.string.older_panel_subsystem_zones, zones.joinToString(", "))
    }
}

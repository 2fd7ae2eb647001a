/*
 * Shows one area in five text rows: its enabled state, auto-arm, auto-disarm, the days and its
 * zones. The title comes from the cached area config. The presenter is built lazily with the area
 * id from the intent; it loads the data and calls back the show methods. Taps on rows 1 and 2 ask
 * it to flip auto-arm or auto-disarm, and it redraws those rows once the panel accepts.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceManager2
import unnamed.R

/**
 * An area's own page (a tap on an area of the areas page): its name, its arming and disarming by time (a tap switches
 * each), the days they run on and the area's zones.
 */
class SubsystemSettingActivity : BaseActivity(), SubsystemSettingContract.View {
    private val presenter by lazy { SubsystemSettingPresenter(this, intent.getIntExtra(EXTRA_SUBSYS_ID, 1)) }
    private val rows by lazy { List(5) { TextView(this).apply { val pad = (16 * resources.displayMetrics.density).toInt(); setPadding(pad, pad, pad, pad) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val id = intent.getIntExtra(EXTRA_SUBSYS_ID, 1)
        content.addView(TitleBar(this).apply {
            // Falls back to a formatted name with the id when there is no cached config or name.
            setTitle(DeviceManager2.getInstance().getSubsysConfig(id)?.subSys?.name ?: getString(R.string.subsystem_name_format, id))
            addBackButton()
        })
        rows.forEach { content.addView(it) }
        rows[1].setOnClickListener { presenter.switchAuto(true) }
        rows[2].setOnClickListener { presenter.switchAuto(false) }
        setContentView(content)
        presenter.load()
    }

    override fun showSubSysCap(cap: SubsysCapResp.SubSysCap?) {
        val config = DeviceManager2.getInstance().getSubsysConfig(presenter.subSysId)?.subSys
        // The state comes from the cached area config, not from cap; a missing flag reads as
        // disabled.
        rows[0].text = getString(R.string.ax2_subsys_state, getString(if (config?.enabled == true) R.string.enabled else R.string.disabled))
    }

    override fun showSubSysTime(time: SubSysTimeResp.SubSysTime) {
        // A time is shown only when its flag is true; null counts as off.
        rows[1].text = getString(R.string.ax2_subsys_auto_arm, if (time.autoArmEnabled == true) time.autoArmTime.orEmpty() else getString(R.string.disabled))
        rows[2].text = getString(R.string.ax2_subsys_auto_disarm, if (time.autoDisarmEnabled == true) time.autoDisarmTime.orEmpty() else getString(R.string.disabled))
        val days = resources.getStringArray(R.array.ax2_week_days)
        // Keeps a day when the options are not loaded or when they list it. Day n takes the
        // array's entry n-1, e.g. day 3 gives entry 2; a day past the end of the array shows its
        // number.
        rows[3].text = getString(R.string.ax2_subsys_days, time.dayOfWeek.orEmpty()
            .filter { presenter.dayOfWeekOptions?.contains(it) != false }.joinToString { days.getOrElse(it - 1) { "$it" } })
    }

    override fun showSubSysTimeCap(cap: SubSysTimeCapabilityResp.SubSysTimeCap) {}

    override fun showZones(zones: List<ZoneStatusResp>) {
        // A zone with no name shows its id.
        rows[4].text = getString(R.string.ax2_subsys_zones, zones.joinToString { it.name ?: "${it.id}" })
    }

    companion object {
        const val EXTRA_SUBSYS_ID = "subsys_id_key"
    }
}

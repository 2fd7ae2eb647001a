/*
 * Loads the panel's time settings once, keeps them in time, and shows the zone in a single row
 * added beside the title bar. Tapping the row offers every DEVICE_TIME_ZONE entry. The chosen
 * entry is combined with the daylight-saving rule parsed from the current zone string and sent
 * with the unchanged time mode. The kept zone and the row change only after the panel accepts.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.app.AlertDialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeResp
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import unnamed.DaylightSavingInfo
import unnamed.DeviceTimeZoneEntry
import unnamed.R

/**
 * The panel's general options (settings row 6): its time zone (a tap offers the zones; the panel's daylight-saving
 * rule is kept with the zone chosen).
 */
class SystemConfigActivity : OlderPanelPageActivity(SettingTypeEnum.SystemConfig.nameResId) {
    private val presenter by lazy { BasePresenter(this) }
    /**
     * Null until the first load answers; chooseZone does nothing before then.
     */
    private var time: DeviceTimeResp? = null
    private val zoneRow by lazy { TextView(this).apply { val pad = (16 * resources.displayMetrics.density).toInt(); setPadding(pad, pad, pad, pad) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewById<ViewGroup>(R.id.title_bar).parent as ViewGroup).addView(zoneRow)
        zoneRow.setOnClickListener { chooseZone() }
        showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.getDeviceTime(presenter.mDeviceId), object : Axiom2Subscriber<DeviceTimeResp>(this) {
            override fun onFinish() = dismissWaitingDialog()
            override fun onNext(t: DeviceTimeResp) {
                time = t
                showZone()
            }
        })
    }

    private fun showZone() {
        val timeZone = time?.Time?.timeZone
        // A zone string with no matching entry is shown as it is; the daylight-saving mark is
        // added when a rule can be parsed from it.
        val zone = DEVICE_TIME_ZONE.fromTimeZone(timeZone)
        zoneRow.text = getString(R.string.ax2_time_zone_row, zone?.des ?: timeZone.orEmpty(),
            if (DaylightSavingInfo.parse(timeZone) != null) getString(R.string.ax2_time_zone_dst) else "")
    }

    private fun chooseZone() {
        val info = time?.Time ?: return
        val zones = DEVICE_TIME_ZONE.values()
        // The dialog items and zones share the same order, so which indexes zones directly.
        AlertDialog.Builder(this).setTitle(R.string.ax2_time_zone)
            .setItems(zones.map { it.des }.toTypedArray()) { _, which ->
                val chosen = DeviceTimeZoneEntry(zones[which], DaylightSavingInfo.parse(info.timeZone)).toString()
                showWaitingDialog()
                // Only the zone string changes; timeMode is sent as it was loaded.
                presenter.subscribe(Axiom2HttpUtil.setDeviceTime(presenter.mDeviceId, DeviceTimeResp(DeviceTimeResp.TimeInfo(info.timeMode, chosen))),
                    object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                        override fun onFinish() = dismissWaitingDialog()
                        override fun onNext(t: BaseResponseStatusResp) {
                            // Updated only on success, so a refused change leaves the old zone on
                            // screen.
                            info.timeZone = chosen
                            showZone()
                        }
                    })
            }.show()
    }
}

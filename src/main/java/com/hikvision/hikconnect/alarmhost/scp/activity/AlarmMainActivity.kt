package com.hikvision.hikconnect.alarmhost.scp.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlarmHostEvent
import unnamed.AlarmMainEvent
import unnamed.AlarmStatusEvent
import unnamed.DetectorEvent
import unnamed.R
import unnamed.RefreshEvent
import unnamed.ValueHolder

/**
 * The older (SCP) alarm panel's main page (AlarmHostService.openDeviceAlarm's route; the detector adding page goes
 * back to it): the older panel's main page under this name, with buttons to its zones and delays, read again when a detector, subsystem, arming or
 * setting of the panel changed.
 */
@Route(path = "/alarmHost/scp/alarmMainActivity")
class AlarmMainActivity : AxiomMainNewActivity() {

    override val settingsPage: Class<*> = AlarmHostSettingActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serial = presenter?.deviceSerial.orEmpty()
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(pageButton(R.id.older_panel_zones_btn, R.string.older_panel_zones, DefendSettingActivity::class.java, serial), 1)
            addView(pageButton(R.id.older_panel_delays_btn, R.string.older_panel_delays, AlarmHostDelayActivity::class.java, serial), 2)
        }
    }

    /** A button opening the panel's zones or delays. */
    private fun pageButton(id: Int, textRes: Int, page: Class<*>, serial: String) = Button(this).apply {
        this.id = id
        setText(textRes)
        setOnClickListener {
            startActivity(Intent(this@AlarmMainActivity, page).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdatSubSystemEvent) = refresh(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AlarmHostEvent) = refresh(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AlarmStatusEvent) = refresh(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetectorEvent) = refresh(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ValueHolder) = refresh(RefreshEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AlarmMainEvent) = refresh(RefreshEvent())
}

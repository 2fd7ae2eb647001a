/*
 * Builds the older panel's main page in code inside a pull-to-refresh scroll view and drives it
 * through AxiomMainNewPresenter, which answers through the contract's three View methods. onCreate
 * resolves the serial, records it in DeviceDataCache, builds the views, creates the presenter,
 * registers with EventBus and loads once; onDestroy unregisters. Pulls and EventBus events all end
 * in the refresh handler, and the private refresh also reloads the alarm records. Subclasses can
 * swap the settings page.
 */
package com.hikvision.hikconnect.alarmhost.axiom.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.SubsysSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AxiomMainRefreshHandler
import unnamed.DeviceDataCache
import unnamed.Push2RefreshEvent
import unnamed.R
import unnamed.RefreshEvent
import unnamed.SettingRefreshEvent
import unnamed.TitleUpdateEvent

/**
 * The older alarm panel's main page (AlarmHostService.showAlarmInfo's route): its battery, its subsystems with
 * their arming and zones, the zones in alarm, and a panic alarm button; a pull reads the panel again
 * (AxiomMainRefreshHandler).
 */
@Route(path = "/alarmHost/axiom/axiomMainActivity")
open class AxiomMainNewActivity : BaseAxiomActivity(), AxiomMainNewContract.View {

    /** What the next pull reads again: 0 until the page has loaded (a pull then reads everything). */
    var refreshType = 0
    /**
     * Null until onCreate creates it, hence the safe calls in the click handlers.
     */
    var presenter: AxiomMainNewPresenter? = null
    private lateinit var titleBar: TitleBar
    private lateinit var batteryText: TextView
    private lateinit var subsystemsLayout: LinearLayout
    private lateinit var recordsText: TextView
    private lateinit var pullView: PullToRefreshScrollView
    private val refreshHandler by lazy { AxiomMainRefreshHandler(this) }

    /** The panel's settings page, which the title bar's button opens. */
    protected open val settingsPage: Class<*> = AxiomSettingActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        // The intent's serial wins, or else the cached one; it is written back as the cache's
        // deviceId so the cache names the panel this page shows.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        DeviceDataCache.getInstance().deviceId = serial
        titleBar = findViewById<TitleBar>(R.id.title_bar).apply {
            // The title starts as the serial until a TitleUpdateEvent replaces it.
            setTitle(serial)
            addBackButton()
            addRightButton(R.drawable.ax2_title_setting) {
                startActivity(Intent(this@AxiomMainNewActivity, settingsPage)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial))
            }.id = R.id.older_panel_settings_btn
        }
        batteryText = TextView(this).apply { id = R.id.older_panel_battery_tv }
        subsystemsLayout = LinearLayout(this).apply { id = R.id.older_panel_subsystems; orientation = LinearLayout.VERTICAL }
        recordsText = TextView(this).apply { id = R.id.older_panel_records_tv }
        val alarmButton = Button(this).apply {
            id = R.id.older_panel_alarm_btn
            setText(R.string.ax2_one_key_alarm)
            setOnClickListener { presenter?.sendAlarm() }
        }
        pullView = PullToRefreshScrollView(this).apply {
            refreshableView.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(batteryText)
                addView(subsystemsLayout)
                addView(recordsText)
                addView(alarmButton)
            })
            // A pull goes to the same handler that refresh invokes directly.
            setOnRefreshListener(refreshHandler)
        }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(pullView)
        // Created after the views exist, because its callbacks write into them.
        presenter = AxiomMainNewPresenter(this, this, serial)
        // Registered before the first load, so events arriving during loading reach the page.
        EventBus.getDefault().register(this)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without unregistering, EventBus would keep delivering to the closed page.
        EventBus.getDefault().unregister(this)
    }

    /** Reads everything again, as a pull does. */
    private fun refresh(type: Int = 3) {
        // Set before the handler runs. For example, a push sets 1 and a RefreshEvent sets 3.
        refreshType = type
        refreshHandler.invoke(pullView, false)
        // Alarm records reload on every refresh, whatever the type.
        presenter?.refreshRecords()
    }

    override fun setBatteryPercent(percent: Int) {
        batteryText.text = getString(R.string.older_panel_battery, percent)
    }

    override fun showSubsystems(subsystems: List<SubsysStatusInfo>) {
        // Any subsystem list ends the pull animation, whichever request brought it.
        pullView.onRefreshComplete()
        // Rows are rebuilt from scratch so repeated calls don't stack.
        subsystemsLayout.removeAllViews()
        for (subsys in subsystems) {
            // Zone names are joined with ", "; a zone without a name adds an empty entry.
            val zones = subsys.zoneList.orEmpty().joinToString { it.name.orEmpty() }
            subsystemsLayout.addView(TextView(this).apply {
                // A subsystem with no name is shown by its id through subsystem_name_format. One
                // in alarm shows the alarming text in place of its arming.
                text = getString(R.string.older_panel_subsystem, subsys.name ?: getString(R.string.subsystem_name_format, subsys.id.toString()),
                    if (subsys.alarm) getString(R.string.alarming) else subsys.arming.orEmpty(), zones)
                // A subsystem opens its page.
                setOnClickListener {
                    // The serial is read from the presenter when the row is clicked.
                    startActivity(Intent(this@AxiomMainNewActivity, SubsysSettingActivity::class.java)
                        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", presenter?.deviceSerial).putExtra("key_sub_system_id", subsys.id))
                }
            })
        }
    }

    override fun showAlarmRecords(zoneNames: List<String>) {
        // An empty list still fills the template, leaving nothing after its text.
        recordsText.text = getString(R.string.older_panel_records, zoneNames.joinToString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refresh(event: RefreshEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateTitle(event: TitleUpdateEvent) = titleBar.setTitle(event.title)

    /** A push about the panel: its arming may have changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun push2refresh(event: Push2RefreshEvent) = refresh(1)

    /** The panel was deleted from its settings: the page closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun deviceDeleted(event: SettingRefreshEvent) {
        // An event with no serial closes every open main page; otherwise only this panel's page
        // closes.
        if (event.deviceSerial == null || event.deviceSerial == presenter?.deviceSerial) finish()
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.LinearLayout
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The base of the older alarm panel's list pages: the title with a back button, the panel's serial (the opener's,
 * else the panel on show) and a vertical list under the title, filled by [load] at the start and again on the events
 * each page subscribes to.
 */
abstract class OlderPanelListActivity(private val titleRes: Int, private val listId: Int) : BaseAxiomActivity() {

    protected lateinit var listLayout: LinearLayout
    protected lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(titleRes))
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        listLayout = LinearLayout(this).apply { id = listId; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(listLayout)
        EventBus.getDefault().register(this)
        load()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected abstract fun load()
}

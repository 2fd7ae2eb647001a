package com.hikvision.hikconnect.alarmhost.scp.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ListView
import com.hikvision.hikconnect.alarmhost.axiom.model.TimeSelectInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.TimeSelectAdapter

/**
 * The older alarm panel's time setting page (AlarmHostService.openChannelPage; the delays page's rows, for a
 * result): a zone's entry delay ([descType] 1) or exit delay (2), the preset times and the zone's own time when
 * it is none of them; a tap sets it on the panel (the extras name the panel and "zoneId") and the page closes.
 */
class AlarmTimeSettingActivity : BaseAxiomActivity() {
    /** Which time is set, and its value when the page opened. */
    val descType: Int get() = intent.getIntExtra("key_des_type", 0)
    val originValue: Int get() = intent.getIntExtra("key_origin_value", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(if (descType == 2) R.string.older_panel_exit_delay else R.string.older_panel_entry_delay))
        val times = PRESETS.map { TimeSelectInfo(it, checked = it == originValue) }.toMutableList()
        if (originValue !in PRESETS) times.add(TimeSelectInfo(originValue, custom = true, checked = true))
        findViewById<LinearLayout>(R.id.older_panel_root).addView(ListView(this).apply {
            id = R.id.older_panel_times
            adapter = TimeSelectAdapter(this@AlarmTimeSettingActivity, times)
            setOnItemClickListener { _, _, position, _ -> setTime(times[position].time) }
        })
    }

    private fun setTime(seconds: Int) {
        val field = if (descType == 2) "exitDelay" else "enterDelay"
        showWaitingDialog()
        PanelIsapiRequest(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty(), "PUT",
            "/ISAPI/SecurityCP/Configuration/zones/${intent.getIntExtra("zoneId", 0)}?format=json",
            "{\"Zone\":{\"$field\":$seconds}}") { it }
            .asyncRemote(object : AsyncCallbackBase<String, BaseException>(this, true) {
                override fun onSuccess(result: String?, from: From) {
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    companion object {
        /** The times offered, in seconds. */
        private val PRESETS = listOf(0, 10, 30, 60, 90, 120)
    }
}

package com.hikvision.hikconnect.alarmhost.scp.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceDataCache
import unnamed.R
import unnamed.RetrofitProvider
import unnamed.SearchDefendIdCancelListener

/**
 * Searches an older panel for the zone of a detector (its serial the extra "key_serial_num"): the panel is put in
 * add mode for it and asked each half second until it reports the detector enrolled, whose zone number is shown and
 * handed back ("key_defend_id"). The cancel button closes the page (SearchDefendIdCancelListener), which ends the
 * panel's add mode. Opened by its class name: nothing in the app names it.
 */
class SearchDefendIdActivity : BaseAxiomActivity() {

    private lateinit var deviceSerial: String
    private lateinit var statusText: TextView
    @Volatile private var cancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.older_panel_search_zone)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        val serial = intent.getStringExtra("key_serial_num").orEmpty()
        statusText = TextView(this).apply {
            id = R.id.older_panel_search_status_tv
            text = getString(R.string.older_panel_search_zone_wait, serial)
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(statusText)
            addView(Button(this@SearchDefendIdActivity).apply {
                id = R.id.older_panel_search_cancel_btn
                setText(R.string.hc_public_cancel)
                setOnClickListener(SearchDefendIdCancelListener(this@SearchDefendIdActivity))
            })
        }
        Observable.fromCallable { searchZone(serial) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ zoneId ->
                if (zoneId < 0) return@subscribe
                statusText.text = getString(R.string.older_panel_search_zone_found, zoneId)
                setResult(RESULT_OK, Intent().putExtra("key_defend_id", zoneId))
            }, { statusText.setText(R.string.detector_offline) })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelled = true
    }

    /** The zone the panel enrols the detector as; the add mode ends whether found, failed or cancelled. */
    private fun searchZone(serial: String): Int {
        val mode = "{\"ZoneMode\":{\"mode\":\"%s\",\"sequence\":\"$serial\"}}"
        val path = "/ISAPI/SecurityCP/Configuration/zone/asyncAdd"
        RetrofitProvider.isapiText(deviceSerial, "PUT", "$path?format=json", mode.format("enter"))
        try {
            repeat(TRIES) {
                if (cancelled) return -1
                val zone = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET", "$path/status?format=json", null))
                    .asJsonObject.getAsJsonObject("Zone")
                if (zone.get("status")?.asString == "success") return zone.get("id").asInt
                Thread.sleep(500)
            }
            throw IllegalStateException("not found")
        } finally {
            RetrofitProvider.isapiText(deviceSerial, "PUT", "$path?format=json", mode.format("exit"))
        }
    }

    companion object {
        private const val TRIES = 20
    }
}

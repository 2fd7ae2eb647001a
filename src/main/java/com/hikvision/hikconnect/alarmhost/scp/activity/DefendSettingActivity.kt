package com.hikvision.hikconnect.alarmhost.scp.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.SelectZoneTypeActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.network.restful.exception.BaseException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.DetectorEvent
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.SubsystemEvent
import com.ys.ezdatasource.From

/**
 * The older (SCP) alarm panel's zones (defence areas): each zone with the subsystems it belongs to, read from the
 * panel's zone status and again when a detector or subsystem changed; a tap on one chooses its type.
 */
class DefendSettingActivity : BaseAxiomActivity() {

    private lateinit var zonesLayout: LinearLayout
    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.older_panel_zones)
            addBackButton()
        }
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        zonesLayout = LinearLayout(this).apply { id = R.id.older_panel_zones; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(zonesLayout)
        EventBus.getDefault().register(this)
        loadZones()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun loadZones() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "POST", "/ISAPI/SecurityCP/status/host?format=json",
            "{\"AlarmHostStatusCond\":{\"zoneStatus\":true}}") { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("AlarmHostStatus")?.getAsJsonArray("ZoneList")?.map {
                it.asJsonObject.getAsJsonObject("Zone")
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<JsonObject>, BaseException>(this, true) {
            override fun onSuccess(result: List<JsonObject>?, from: From) {
                zonesLayout.removeAllViews()
                result.orEmpty().forEach { zone ->
                    zonesLayout.addView(TextView(this@DefendSettingActivity).apply {
                        text = getString(R.string.older_panel_zone, zone.get("name")?.asString,
                            zone.getAsJsonArray("linkageSubSystem")?.joinToString { id -> id.asString }.orEmpty())
                        // A tap chooses the zone's type.
                        setOnClickListener {
                            startActivityForResult(Intent(this@DefendSettingActivity, SelectZoneTypeActivity::class.java)
                                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
                                .putExtra("zoneId", zone.get("id").asInt)
                                .putExtra("zoneType", zone.get("zoneType")?.asString), REQUEST_TYPE)
                        }
                    })
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) loadZones()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetectorEvent) = loadZones()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubsystemEvent) = loadZones()

    companion object {
        private const val REQUEST_TYPE = 1
    }
}

/*
 * Lists the zones of an older panel as text rows, each with its name and the ids of its linked
 * subsystems. The data comes from a single status request whose zone entries are used as they
 * come. Every load rebuilds the rows. A tap opens the zone type page for a result, and a saved
 * type, a detector event or a subsystem event reloads the list.
 */
package com.hikvision.hikconnect.alarmhost.scp.activity

import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.OlderPanelListActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.SelectZoneTypeActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.DetectorEvent
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.SubsystemEvent
import com.ys.ezdatasource.From

/**
 * The older (SCP) alarm panel's zones (defence areas): each zone with the subsystems it belongs to, read from the
 * panel's zone status and again when a detector or subsystem changed; a tap on one chooses its type.
 */
class DefendSettingActivity : OlderPanelListActivity(R.string.older_panel_zones, R.id.older_panel_zones) {

    override fun load() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "POST", "/ISAPI/SecurityCP/status/host?format=json",
            "{\"AlarmHostStatusCond\":{\"zoneStatus\":true}}") { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("AlarmHostStatus")?.getAsJsonArray("ZoneList")?.map {
                // Unlike the delays page, this makes no per-zone configuration request: the status
                // entry itself is the row's data, including the id and type the tap passes on.
                it.asJsonObject.getAsJsonObject("Zone")
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<JsonObject>, BaseException>(this, true) {
            override fun onSuccess(result: List<JsonObject>?, from: From) {
                // Clears the old rows so that a reload replaces them rather than appending.
                listLayout.removeAllViews()
                result.orEmpty().forEach { zone ->
                    listLayout.addView(TextView(this@DefendSettingActivity).apply {
                        // The subsystem ids are joined with ", ", so [1, 3] becomes "1, 3"; a zone
                        // without linkageSubSystem shows an empty list.
                        text = getString(R.string.older_panel_zone, zone.get("name")?.asString,
                            zone.getAsJsonArray("linkageSubSystem")?.joinToString { id -> id.asString }.orEmpty())
                        // A tap chooses the zone's type.
                        setOnClickListener {
                            // Passes the zone's current type, or null when the status entry has
                            // none.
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
        // Reloads only when the type page reports a saved change.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetectorEvent) = load()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubsystemEvent) = load()

    companion object {
        private const val REQUEST_TYPE = 1
    }
}

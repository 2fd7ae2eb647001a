/*
 * Lists each zone of an older panel as a text row with its entry and exit delays, built in two
 * stages. One status request lists the zones, then one configuration request per zone fetches its
 * delays, so a panel with five zones costs six requests per load. Every load rebuilds the rows
 * from scratch. A tap opens the time page for a result. A saved time, like a panel event, triggers
 * load again, and that is the only way a row changes.
 */
package com.hikvision.hikconnect.alarmhost.scp.activity

import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.OlderPanelListActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlarmHostEvent
import unnamed.AppUtils
import unnamed.AsyncCallbackBase
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * The older (SCP) alarm panel's entry and exit delays, each zone's as its configuration gives them,
 * read again when the panel's settings changed (AlarmHostEvent); a tap sets one of a zone's delays (AlarmTimeSettingActivity).
 */
class AlarmHostDelayActivity : OlderPanelListActivity(R.string.older_panel_delays, R.id.older_panel_delays) {

    /**
     * Shows the waiting dialog, then hands the request and its parse step to asyncRemote; the
     * callback rebuilds the rows.
     */
    override fun load() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "POST", "/ISAPI/SecurityCP/status/host?format=json",
            "{\"AlarmHostStatusCond\":{\"zoneStatus\":true}}") { text ->
            // Each zone's delays are in its own configuration.
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("AlarmHostStatus")?.getAsJsonArray("ZoneList")?.map {
                // The zone id from the status list builds the configuration path for that zone.
                val id = it.asJsonObject.getAsJsonObject("Zone").get("id").asInt
                val zone = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET",
                    "/ISAPI/SecurityCP/Configuration/zones/$id?format=json", null)).asJsonObject.getAsJsonObject("Zone")
                // The status list's id is written into the configuration object, replacing any id
                // it holds, because the tap handler reads the id from this object.
                zone.also { it.addProperty("id", id) }
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<JsonObject>, BaseException>(this, true) {
            override fun onSuccess(result: List<JsonObject>?, from: From) {
                // Clears the previous rows so that a reload does not append duplicates.
                listLayout.removeAllViews()
                result.orEmpty().forEach { zone ->
                    val enter = zone.get("enterDelay")?.asInt ?: 0
                    val exit = zone.get("exitDelay")?.asInt ?: 0
                    listLayout.addView(TextView(this@AlarmHostDelayActivity).apply {
                        text = getString(R.string.older_panel_delay, zone.get("zoneName")?.asString, enter, exit)
                        // A tap chooses which delay to set.
                        setOnClickListener {
                            // Option 0 is entry and option 1 is exit, so which + 1 gives the time
                            // page's type (1 entry, 2 exit). For example, choosing exit sends type
                            // 2 with the exit value as the origin.
                            AppUtils.showOptionsDialog(this@AlarmHostDelayActivity, null, arrayOf(getString(R.string.older_panel_entry_delay),
                                getString(R.string.older_panel_exit_delay)), null) { which ->
                                startActivityForResult(Intent(this@AlarmHostDelayActivity, AlarmTimeSettingActivity::class.java)
                                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
                                    .putExtra("zoneId", zone.get("id").asInt)
                                    .putExtra("key_des_type", which + 1)
                                    .putExtra("key_origin_value", if (which == 0) enter else exit), REQUEST_TIME)
                            }
                        }
                    })
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a time the page reports as saved reloads the list; backing out leaves the rows as
        // they are.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AlarmHostEvent) = load()

    companion object {
        private const val REQUEST_TIME = 1
    }
}

/*
 * Builds a page that lists an older panel's relay outputs. onCreate adds a progress bar and an
 * empty column, then requests the output module capability. Its answer goes to
 * AlarmDeviceSelectCallback, and only then does loadOutputs run. loadOutputs takes the id range
 * from CardCacheManager's capabilityMap for this serial, lists the modules, keeps those in range,
 * searches each one's outputs and adds one clickable row per output. The bar is hidden through
 * setLoading when the outputs arrive and when either request fails.
 */
package com.hikvision.hikconnect.alarmhost.common

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select.SubTypeLinkageSelectActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapabilityResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AlarmDeviceSelectCallback
import unnamed.AsyncCallbackBase
import unnamed.CardCacheManager
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * An older panel's relays to choose from (the settings page's relay row): the output module capability is read first
 * (AlarmDeviceSelectCallback keeps it), then the outputs of each output module the panel has within its id range
 * (GET .../outputModule, POST .../output/search); a tap opens the relay's linkage page. A bar shows while loading.
 */
class AlarmDeviceSelectActivity : BaseAxiomActivity() {

    /**
     * Shared CardCacheManager instance; loadOutputs looks up this panel's entry in its
     * capabilityMap.
     */
    @JvmField val cacheManager: CardCacheManager = CardCacheManager.getInstance()
    lateinit var deviceSerial: String
    private lateinit var progress: ProgressBar
    private lateinit var outputsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_relays))
        // Without the extra, the serial held by DeviceDataCache is used.
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // The bar starts visible and stays until setLoading(false) runs.
        progress = ProgressBar(this)
        outputsLayout = LinearLayout(this).apply { id = R.id.older_panel_relays; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(progress)
            addView(outputsLayout)
        }
        // The capability's answer goes to AlarmDeviceSelectCallback, then the outputs are read.
        @Suppress("UNCHECKED_CAST")
        val callback = AlarmDeviceSelectCallback(this, this, false) as AsyncListener<Any?, BaseException>
        PanelIsapiRequest<Any?>(deviceSerial, "GET", "$CP/Configuration/outputModules/capabilities?format=json", null) {
            Gson().fromJson(it, OutputModuleCapabilityResp::class.java)
        }.asyncRemote(object : AsyncListener<Any?, BaseException>() {
            override fun onStart() = callback.onStart()

            // The callback handles the answer before loadOutputs, so anything it stores is in
            // place when the id range is read.
            override fun onResult(result: Any?, from: From) {
                callback.onResult(result, from)
                loadOutputs()
            }

            // A failed capability read hides the bar and never reaches loadOutputs.
            override fun onError(e: BaseException) {
                setLoading(this@AlarmDeviceSelectActivity, false)
                callback.onError(e)
            }
        })
    }

    private fun loadOutputs() {
        // With no entry or no range, the filter uses 0 and Int.MAX_VALUE as bounds. With a range
        // of 1 to 8 and modules 0, 3 and 9, only module 3 is searched.
        val range = cacheManager.capabilityMap[deviceSerial]?.id
        // The converter also sends one output search POST per kept module, one after another.
        // onSuccess therefore gets every module's outputs as a single list, and any failed request
        // ends in onError. An output with no name is labelled with its id.
        PanelIsapiRequest(deviceSerial, "GET", "$CP/Configuration/outputModule?format=json", null) { text ->
            (JsonParser.parseString(text).asJsonObject.getAsJsonArray("list") ?: JsonArray())
                .mapNotNull { it.asJsonObject.getAsJsonObject("OutputModule")?.get("id")?.asInt }
                .filter { (range?.min ?: 0) <= it && it <= (range?.max ?: Int.MAX_VALUE) }
                .flatMap { module ->
                    (JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "POST", "$CP/Configuration/output/search?format=json",
                        "{\"outputModuleNo\":$module}")).asJsonObject.getAsJsonArray("OutputList") ?: JsonArray())
                        .map { it.asJsonObject.getAsJsonObject("Output") }
                        .map { it.get("id").asInt to (it.get("name")?.asString ?: it.get("id").asString) }
                }
        }.asyncRemote(object : AsyncCallbackBase<List<Pair<Int, String>>, BaseException>(this) {
            override fun onSuccess(result: List<Pair<Int, String>>?, from: From) {
                setLoading(this@AlarmDeviceSelectActivity, false)
                // An empty or null result only hides the bar and adds no rows.
                result.orEmpty().forEach { (id, name) ->
                    outputsLayout.addView(TextView(this@AlarmDeviceSelectActivity).apply {
                        text = name
                        setOnClickListener {
                            // The linkage page gets the panel serial and the chosen output's id
                            // under "outputId".
                            startActivity(Intent(this@AlarmDeviceSelectActivity, SubTypeLinkageSelectActivity::class.java)
                                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial).putExtra("outputId", id))
                        }
                    })
                }
            }

            // The bar is hidden before the base class handles the error.
            override fun onError(error: Any) {
                setLoading(this@AlarmDeviceSelectActivity, false)
                super.onError(error)
            }
        })
    }

    companion object {
        /**
         * Shared prefix of the three ISAPI paths this page uses.
         */
        private const val CP = "/ISAPI/SecurityCP"

        /** Shows or hides the page's loading bar. */
        @JvmStatic
        fun setLoading(activity: AlarmDeviceSelectActivity, loading: Boolean) {
            // GONE also frees the bar's space, so the list moves up into it.
            activity.progress.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}

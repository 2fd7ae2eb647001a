/*
 * Loads two documents in one request: the relay's capability, whose parse step also fetches the
 * relay's own configuration, so both reach the callback together as a pair. The callback turns
 * them into SubTypeLinkageBean rows for SubTypeLinkageAdapter, which shares the items list, and
 * keeps the configuration in document. save copies that document, replaces only its
 * LinkageSubTypeList with the checked rows and PUTs the whole document back. The copy is adopted
 * only after the PUT succeeds.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider
import unnamed.SubTypeLinkageAdapter

/**
 * The events an older panel's relay (output, extra "outputId") follows (the relay list's rows): the subtypes its
 * capability offers (GET .../output/{id}/capabilities, OutputCap.linkageSubType), a select-all row, each
 * checked when the relay's LinkageSubTypeList names it, with its linkage switch; the save button writes the
 * list back with the relay (PUT /ISAPI/SecurityCP/Configuration/output/{id}).
 */
class SubTypeLinkageSelectActivity : BaseAxiomActivity() {

    private lateinit var deviceSerial: String
    private var outputId = -1
    /**
     * The relay's full configuration as last read or saved; every other field is written back
     * unchanged on save.
     */
    private var document = JsonObject()
    /**
     * After a load, row 0 is the select-all row and the rest follow the capability's order.
     */
    private val items = ArrayList<SubTypeLinkageBean>()
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_relay_linkage))
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        outputId = intent.getIntExtra("outputId", -1)
        list = RecyclerView(this).apply {
            id = R.id.older_panel_linkage_list
            layoutManager = LinearLayoutManager(this@SubTypeLinkageSelectActivity)
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(Button(this@SubTypeLinkageSelectActivity).apply {
                id = R.id.older_panel_linkage_save_btn
                setText(R.string.older_panel_save)
                setOnClickListener { save() }
            })
            // A height of 0 with weight 1 lets the list fill the space left below the save button.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        load()
    }

    private fun load() {
        val path = "$CP/Configuration/output/$outputId"
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "$path/capabilities?format=json", null) { cap ->
            val output = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET", "$path?format=json", null)).asJsonObject
            val subTypes = JsonParser.parseString(cap).asJsonObject.getAsJsonObject("OutputCap")
                ?.getAsJsonObject("linkageSubType")?.getAsJsonArray("opt")?.map { it.asString }.orEmpty()
            output to subTypes
        }.asyncRemote(object : AsyncCallbackBase<Pair<JsonObject, List<String>>, BaseException>(this, true) {
            override fun onSuccess(result: Pair<JsonObject, List<String>>?, from: From) {
                // Without a configuration, nothing is rebuilt and the old rows stay.
                document = result?.first ?: return
                val linked = document.getAsJsonObject("Output")?.getAsJsonArray("LinkageSubTypeList")
                    ?.associate { it.asJsonObject.get("subType").asString to it.asJsonObject.get("linkageEnabled")?.asBoolean }.orEmpty()
                items.clear()
                items.add(SubTypeLinkageBean(getString(R.string.older_panel_select_all), null, selectAll = true))
                // With offered [a, b] and linked {a: true}, row a is checked with linkage on, and
                // row b is unchecked with linkageEnabled null.
                result.second.forEach { items.add(SubTypeLinkageBean(it, it, it in linked, linkageEnabled = linked[it])) }
                // Select-all is checked only when there is at least one subtype and every subtype
                // is checked; with no subtypes it stays off.
                items[0].checked = items.size > 1 && items.drop(1).all { it.checked }
                list.adapter = SubTypeLinkageAdapter(this@SubTypeLinkageSelectActivity, items, true)
            }
        })
    }

    private fun save() {
        // Working on a copy leaves document as it was if the PUT fails.
        val written = document.deepCopy()
        // A configuration without an Output object is not saved, and no request is sent.
        val output = written.getAsJsonObject("Output") ?: return
        output.add("LinkageSubTypeList", JsonArray().apply {
            items.filter { it.checked && !it.selectAll }.forEach { bean ->
                add(JsonObject().apply {
                    addProperty("subType", bean.value)
                    // A row whose linkage was never set (null) is written as false.
                    addProperty("linkageEnabled", bean.linkageEnabled == true)
                })
            }
        })
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "PUT", "$CP/Configuration/output/$outputId?format=json", written.toString()) { it }
            .asyncRemote(object : AsyncCallbackBase<String, BaseException>(this, true) {
                override fun onSuccess(result: String?, from: From) {
                    // The saved copy becomes the base for the next save.
                    document = written
                    showToast(R.string.older_panel_saved)
                }
            })
    }

    companion object {
        private const val CP = "/ISAPI/SecurityCP"
    }
}

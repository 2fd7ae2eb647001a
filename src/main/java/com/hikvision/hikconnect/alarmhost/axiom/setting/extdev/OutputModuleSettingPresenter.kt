/*
 * Asks the panel's host status for output states only and maps each OutputList entry's "Output"
 * object to an OutputResp with Gson. On success, each one is recorded in DeviceCache by id and
 * wrapped in an OutputItemInfo for the view. switchOutput sends open or close based on the item's
 * current status, and OutputSwitchCallback receives the presenter and the item once the PUT
 * returns.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.AsyncCallbackBase
import unnamed.DeviceCache
import unnamed.OutputSwitchCallback
import unnamed.PanelIsapiRequest

/**
 * An older panel's outputs (relays) with their states (POST /ISAPI/SecurityCP/status/host, outputStatus), kept in
 * DeviceCache; one switched on or off (PUT /control/outputs/{id}, answered by OutputSwitchCallback).
 */
class OutputModuleSettingPresenter(val view: OutputModuleSettingContract.Callback, private val deviceSerial: String) :
    BaseAxiomPresenter(view) {

    /**
     * Refilled in place on each load and passed to the view as the same instance.
     */
    val outputs = ArrayList<OutputItemInfo>()

    fun loadOutputs() {
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "POST", "/ISAPI/SecurityCP/status/host?format=json",
            "{\"AlarmHostStatusCond\":{\"outputStatus\":true}}") { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("AlarmHostStatus")?.getAsJsonObject("ExDevStatus")
                ?.getAsJsonArray("OutputList")?.map { Gson().fromJson(it.asJsonObject.get("Output"), OutputResp::class.java) }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<OutputResp>, BaseException>(view, true) {
            override fun onSuccess(result: List<OutputResp>?, from: From) {
                // Clearing first keeps a reload from appending duplicates. DeviceCache entries are
                // overwritten by id rather than cleared, so an output the panel no longer reports
                // stays cached.
                outputs.clear()
                result.orEmpty().forEach {
                    DeviceCache.getInstance().outputs[it.id] = it
                    outputs.add(OutputItemInfo(it))
                }
                view.refreshOutputs(outputs)
            }
        })
    }

    /** An output that is off is switched on, any other off. */
    fun switchOutput(info: OutputItemInfo) {
        view.showWaitingDialog()
        // Status off sends {"OutputsCtrl":{"switch":"open"}}; on, or any other status, sends
        // "close".
        val action = if (info.status == OutputStatus.off) "open" else "close"
        PanelIsapiRequest<Null>(deviceSerial, "PUT", "/ISAPI/SecurityCP/control/outputs/${info.info.id}?format=json",
            "{\"OutputsCtrl\":{\"switch\":\"$action\"}}") { Null.INSTANCE }
            .asyncRemote(OutputSwitchCallback(this, info, view))
    }
}

/*
 * Reads one subsystem's time settings from the panel and writes back a changed late warning time.
 * loadSubSysTime keeps the raw JSON it gets and a parsed ConfigSubSysTimeInfo, then shows the late
 * warning value. updateSubSysTime copies that JSON, changes only SubSysTime's id and lateWarning,
 * sends it with PUT, and on success makes the copy the kept document. So loadSubSysTime should run
 * first: until it succeeds the document is empty, and the PUT carries only the SubSysTime object.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigSubSysTimeInfo
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.PanelIsapiRequest

/**
 * An older panel subsystem's times (GET and PUT /ISAPI/SecurityCP/Configuration/subSysTime/{id}): its late warning
 * time, shown and changed; what else the panel keeps there is written back as read. [operationType] names the change
 * (9, the late warning time).
 */
class SubsysSettingPresenter(@JvmField val view: SubsysSettingContract.View, private val deviceSerial: String,
                             private val subSystemId: Int) : BaseAxiomPresenter(view) {

    @JvmField var subSysTimeInfo: ConfigSubSysTimeInfo = ConfigSubSysTimeInfo()
    @JvmField var lateWarningTime: String? = null
    @JvmField var operationType = 0
    /**
     * The panel's JSON as last read or written, kept whole so that fields ConfigSubSysTimeInfo
     * does not map go back to the panel unchanged.
     */
    private var document = JsonObject()

    private val path get() = "/ISAPI/SecurityCP/Configuration/subSysTime/$subSystemId?format=json"

    fun loadSubSysTime() {
        PanelIsapiRequest(deviceSerial, "GET", path, null) { JsonParser.parseString(it).asJsonObject }
            .asyncRemote(object : AsyncCallbackBase<JsonObject, BaseException>(view) {
                override fun onSuccess(result: JsonObject?, from: From) {
                    // A null result returns here, so every field keeps its old value and nothing
                    // is shown.
                    document = result ?: return
                    subSysTimeInfo = Gson().fromJson(result, ConfigSubSysTimeInfo::class.java)
                    lateWarningTime = subSysTimeInfo.SubSysTime?.lateWarning
                    view.showLateWarningTime(lateWarningTime)
                }
            })
    }

    fun updateSubSysTime(info: ConfigSubSysTimeInfo) {
        // Any other value, including the default 0, makes the call do nothing, with no waiting
        // dialog.
        if (operationType != 9) return
        // The PUT is built from a copy, so a failed request leaves the kept document as it was; it
        // is replaced only in onSuccess.
        val time = document.deepCopy()
        // If the read had no SubSysTime object, or no read has succeeded, a new one is created and
        // attached.
        val subSysTime = time.getAsJsonObject("SubSysTime") ?: JsonObject().also { time.add("SubSysTime", it) }
        subSysTime.addProperty("id", subSystemId)
        // A null lateWarning is written as JSON null.
        subSysTime.addProperty("lateWarning", info.SubSysTime?.lateWarning)
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "PUT", path, time.toString()) { it }
            .asyncRemote(object : AsyncCallbackBase<String, BaseException>(view, true) {
                override fun onSuccess(result: String?, from: From) {
                    document = time
                    subSysTimeInfo = info
                    view.showLateWarningTime(info.SubSysTime?.lateWarning)
                }
            })
    }
}

/*
 * Sends ISAPI requests to the panel through PanelIsapiRequest, whose lambda turns the response
 * text into the value handed to the callback. Loading parses the lock list into (id, type, locked)
 * triples for the view. Unlocking sends the module's id and type and leaves the answer to
 * ModuleSecurityUnlockSubscriber. Both show the waiting dialog first.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.AsyncCallbackBase
import unnamed.ModuleSecurityUnlockSubscriber
import unnamed.PanelIsapiRequest
import unnamed.answerTo

/**
 * The locks of an older panel's keypads and card readers (GET /ISAPI/SecurityCP/Configuration/moduleLock), a locked
 * module unlocked (PUT /control/moduleLock, answered by ModuleSecurityUnlockSubscriber).
 */
class ModuleSecurityPresenter(val view: ModuleSecurityContract.View, private val deviceSerial: String) : BaseAxiomPresenter(view) {

    fun loadModuleLocks() {
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/moduleLock?format=json", null) { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("List")?.mapNotNull {
                val lock = it.asJsonObject.getAsJsonObject("ModuleLock") ?: return@mapNotNull null
                Triple(lock.get("id").asInt, lock.get("moduleType").asString, lock.get("status")?.asString == "lock")
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<Triple<Int, String, Boolean>>, BaseException>(view, true) {
            // A null result is shown as an empty page rather than ignored.
            override fun onSuccess(result: List<Triple<Int, String, Boolean>>?, from: From) = view.showModuleLocks(result.orEmpty())
        })
    }

    fun unlock(id: Int, moduleType: String) {
        view.showWaitingDialog()
        // The body names one module: id 3 and type "keypad" give
        // {"List":[{"ModuleInfo":{"id":3,"type":"keypad"}}]}. The response body is not parsed.
        PanelIsapiRequest<Any?>(deviceSerial, "PUT", "/ISAPI/SecurityCP/control/moduleLock?format=json",
            "{\"List\":[{\"ModuleInfo\":{\"id\":$id,\"type\":\"$moduleType\"}}]}") { Null.INSTANCE }
            .answerTo(ModuleSecurityUnlockSubscriber(this, view))
    }
}

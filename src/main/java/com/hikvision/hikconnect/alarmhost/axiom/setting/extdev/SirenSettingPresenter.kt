/*
 * Loads the panel's siren list, picks one siren and pairs it with an entry in DeviceDataCache's
 * external device list. That entry holds the on/off state, which is not read from the panel.
 * switchSiren builds its request from that cached state, SirenSettingCallback takes the response,
 * and getStatusDetail gives the status text for the cached state. loadSiren must succeed before
 * switchSiren does anything.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.content.Context
import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.SirenListResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomExtDeviceInfo
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.SirenSettingCallback

/**
 * An older panel's siren ([sirenId], or the panel's first when -1): read from the panel's sirens, sounded or
 * silenced by PUT /ISAPI/SecurityCP/control/siren/{id}; SirenSettingCallback takes in the new state.
 */
class SirenSettingPresenter(val view: SirenSettingContract.View, val context: Context, val deviceSerial: String,
                            private val sirenId: Int) : BaseAxiomPresenter(view) {

    /**
     * Null until a siren is loaded, and stays null when no siren matches.
     */
    var extDeviceInfo: AxiomExtDeviceInfo? = null

    fun loadSiren() {
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/siren?format=json", null) {
            Gson().fromJson(it, SirenListResp::class.java)
        }.asyncRemote(object : AsyncCallbackBase<SirenListResp, BaseException>(view, true) {
            override fun onSuccess(result: SirenListResp?, from: From) {
                // With sirenId -1 the first listed siren is taken, otherwise the one with that id.
                // When none matches, the page gets no name or status.
                val siren = result?.list.orEmpty().mapNotNull { it.Siren }.firstOrNull { sirenId == -1 || it.id == sirenId } ?: return
                // A siren without an id cannot be addressed by the control path, so it is ignored
                // as well.
                val id = siren.id ?: return
                // The state this app last gave the siren; a siren not yet switched is off.
                val cache = DeviceDataCache.getInstance().extDeviceList
                // Matched by type and id. On first load an entry is created as off and added to
                // the shared cache, so later loads in this app find the same state.
                extDeviceInfo = cache.firstOrNull { it.deviceType === ExtDevType.Siren && it.id == id }
                    ?: AxiomExtDeviceInfo(id, ExtDevType.Siren, siren.name).also { it.status = OutputStatus.off; cache.add(it) }
                view.showSirenName(siren.name)
                view.updateSirenStatus(extDeviceInfo?.status === OutputStatus.on, getStatusDetail())
            }
        })
    }

    /** Sounds the siren when it is silent, silences it when it sounds. */
    fun switchSiren() {
        val info = extDeviceInfo ?: return
        // A cached state of on sends {"SirenCtrl":{"operation":"stop"}}; off, or any other state,
        // sends "start".
        val operation = if (info.status === OutputStatus.on) "stop" else "start"
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "PUT", "/ISAPI/SecurityCP/control/siren/${info.id}?format=json",
            "{\"SirenCtrl\":{\"operation\":\"$operation\"}}") { Null.INSTANCE }
            .asyncRemote(SirenSettingCallback(this, view))
    }

    /**
     * Any status other than on reads as off, including before a siren is loaded.
     */
    fun getStatusDetail(): String =
        context.getString(if (extDeviceInfo?.status === OutputStatus.on) R.string.older_panel_siren_on else R.string.older_panel_siren_off)
}

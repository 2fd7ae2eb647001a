/*
 * Posts a zone search for one subsystem and turns the answer into zone objects plus display names
 * for the view. ZoneSearchCallback links the request to onZoneSearchResult.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ZoneSearchResp
import com.ys.ezdatasource.AsyncListener
import unnamed.PanelIsapiRequest
import unnamed.ZoneSearchCallback

/**
 * The zones of an older panel's subsystem [subSystemId] (POST /ISAPI/SecurityCP/Configuration/zones/search), which
 * ZoneSearchCallback hands to [onZoneSearchResult].
 */
class SubsystemSettingPresenter(@JvmField val view: SubsystemSettingContract.View, private val deviceSerial: String,
                                private val subSystemId: Int) : BaseAxiomPresenter(view) {

    /**
     * Empty until the first answer, then replaced whole by each one. Its order matches the names
     * passed to showZones.
     */
    @JvmField var zones: List<ZoneSearchResp.Zone> = emptyList()

    fun searchZones() {
        // The body is built by string template, as {"subSystemNo":2}. The cast is needed because
        // the request is typed Any?.
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any?>(deviceSerial, "POST", "/ISAPI/SecurityCP/Configuration/zones/search?format=json",
            "{\"subSystemNo\":$subSystemId}") { Gson().fromJson(it, ZoneSearchResp::class.java) }
            .asyncRemote(ZoneSearchCallback(this, view) as AsyncListener<Any?, BaseException>)
    }

    companion object {
        @JvmStatic
        fun onZoneSearchResult(presenter: SubsystemSettingPresenter, resp: ZoneSearchResp) {
            // A missing ZoneList gives no zones, and wrappers without a Zone are skipped.
            presenter.zones = resp.ZoneList.orEmpty().mapNotNull { it.Zone }
            // A zone without a name is shown by its id, in the same order as zones.
            presenter.view.showZones(presenter.zones.map { it.name ?: it.id.toString() })
        }
    }
}

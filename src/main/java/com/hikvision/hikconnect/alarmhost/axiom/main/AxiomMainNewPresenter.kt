package com.hikvision.hikconnect.alarmhost.axiom.main

import android.content.Context
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.BatteryStatusResp
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.ZoneStatusInfo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import unnamed.AlarmZoneDistributor
import unnamed.AxiomAlarmSubscriber
import unnamed.AxiomStatusRequest
import unnamed.AxiomStatusSubscriber
import unnamed.BatteryStatusSubscriber
import unnamed.RetrofitProvider

/**
 * The older panel's main page: its subsystems (configuration and arming), their zones, the battery, the zones in
 * alarm, and the panic alarm, read from and sent to the panel over ISAPI. [refreshType] names what a pull reads
 * again (AxiomMainRefreshHandler: 1 and 2 the status, 3 everything, 4 the zones, 5 the records).
 */
class AxiomMainNewPresenter(val view: AxiomMainNewContract.View, val context: Context, val deviceSerial: String) :
    BaseAxiomPresenter(view) {

    var refreshType = 0
    val batteryView: AxiomMainNewContract.View get() = view
    val subsysList = ArrayList<SubsysStatusInfo>()
    private val zones = ArrayList<ZoneStatusInfo>()

    fun <T> subscribe(observable: Observable<T>, observer: DefaultObserver<T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /** The enabled subsystems by the panel's configuration, keeping the arming already read. */
    fun onConfigLoaded(resp: SubsysConfigResp) {
        val old = subsysList.associateBy { it.subsysNo }
        subsysList.clear()
        resp.List.orEmpty().mapNotNull { it.subSys }.filter { it.enabled == true }.forEach {
            subsysList.add(SubsysStatusInfo(it.id, it.name, old[it.id]?.arming, old[it.id]?.alarm ?: false))
        }
        showSubsystems()
        // The arming read beside the configuration may have come first: read it for the new list.
        subscribe(AxiomStatusRequest(deviceSerial).rxGet(), AxiomStatusSubscriber(this))
    }

    fun onStatusLoaded(resp: SubSystemResp) {
        resp.SubSysList.orEmpty().mapNotNull { it.SubSys }.forEach { status ->
            subsysList.firstOrNull { it.subsysNo == status.id }?.let {
                it.arming = status.arming
                it.alarm = status.alarm == true
            }
        }
        view.showSubsystems(subsysList)
    }

    /** Arming of the subsystems and the battery. */
    fun refreshStatus() {
        subscribe(AxiomStatusRequest(deviceSerial).rxGet(), AxiomStatusSubscriber(this))
        subscribe(Observable.fromCallable<Any?> {
            Optional.fromNullable(Gson().fromJson(hostStatus("battery"), BatteryStatusResp::class.java))
        }, BatteryStatusSubscriber(this))
    }

    /** The zones, each given to its subsystems. */
    fun refreshDevices() {
        subscribe(Observable.fromCallable { readZones() }, object : AxiomSubscriber<List<ZoneStatusInfo>>(view) {
            override fun onNext(t: List<ZoneStatusInfo>) {
                zones.clear()
                zones.addAll(t)
                showSubsystems()
            }
        })
    }

    /** The zones raising an alarm now. */
    fun refreshRecords() {
        subscribe(Observable.fromCallable { readZoneItems().filter { it.alarm }.map { it.name.orEmpty() } },
            object : AxiomSubscriber<List<String>>(view) {
                override fun onNext(t: List<String>) = view.showAlarmRecords(t)
            })
    }

    /** The panic alarm, with sound. */
    fun sendAlarm() {
        subscribe(Axiom2HttpUtil.oneKeyAlarm(deviceSerial, "normal").map<Any?> { Optional.of(it) }, AxiomAlarmSubscriber(this, view))
    }

    private fun showSubsystems() {
        AlarmZoneDistributor.distributeZones(subsysList, zones)
        view.showSubsystems(subsysList)
    }

    private fun hostStatus(flag: String): JsonObject {
        val body = "{\"AlarmHostStatusCond\":{\"$flag\":true}}"
        val text = RetrofitProvider.isapiText(deviceSerial, "POST", "/ISAPI/SecurityCP/status/host?format=json", body)
        return JsonParser.parseString(text).asJsonObject.getAsJsonObject("AlarmHostStatus") ?: JsonObject()
    }

    private class Zone(val info: ZoneStatusInfo, val alarm: Boolean) {
        val name get() = info.name
    }

    private fun readZones(): List<ZoneStatusInfo> = readZoneItems().map { it.info }

    private fun readZoneItems(): List<Zone> = hostStatus("zoneStatus").getAsJsonArray("ZoneList")?.map {
        val zone = it.asJsonObject.getAsJsonObject("Zone")
        val info = ZoneStatusInfo(zone.get("id")?.asInt, zone.get("name")?.asString, zone.get("status")?.asString)
        // A zone linked to one subsystem belongs to it; one linked to several is shown under each.
        info.config.subSystemNo = zone.getAsJsonArray("linkageSubSystem")?.takeIf { it.size() == 1 }?.get(0)?.asInt
        Zone(info, zone.get("alarm")?.asBoolean == true)
    }.orEmpty()
}

package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.ys.ezdatasource.Null
import unnamed.AlarmAddDeviceListener
import unnamed.AlarmAddDeviceObserver
import unnamed.PanelIsapiRequest
import unnamed.RetrofitProvider

/**
 * Adds a detector to an older panel: the panel is told the detector's serial and kind (add mode), the detector
 * is switched on near it, and once the panel reports it enrolled it joins the subsystem; AlarmAddDeviceObserver
 * takes the new zone's number. A detector the panel hasn't found within [TRIES] half seconds fails.
 */
class AlarmAddDevicePresenter(@JvmField val view: BaseAxiomContract.View, private val deviceSerial: String) :
    BaseAxiomPresenter(view) {

    fun addDetector(serial: String, detectorType: String, subSystemId: Int) {
        view.showWaitingDialog()
        Observable.fromCallable { enrol(serial, detectorType, subSystemId) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlarmAddDeviceObserver(this))
    }

    /**
     * Adds a wired device of the ExtDevType number [deviceType] (a detector, or an output's relay) on the panel's
     * first free terminal (POST and PUT /ISAPI/SecurityCP/Configuration/wiredExtDev); AlarmAddDeviceListener takes
     * the answer.
     */
    fun addWiredDevice(deviceType: Int) {
        val type = if (deviceType == ExtDevType.Output.number) "relay" else "zone"
        view.showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "POST", "$CP/Configuration/wiredExtDev/capabilities?format=json",
            "{\"accessModuleType\":\"${if (type == "relay") "localRelay" else "localZone"}\"}") { text ->
            val channel = JsonParser.parseString(text).asJsonObject.getAsJsonObject("${type}ChannelID")
                ?.getAsJsonArray("opt")?.firstOrNull()?.asInt ?: throw AlarmHostException(1222)
            RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/wiredExtDev?format=json",
                "{\"type\":\"$type\",\"${type}ChannelID\":$channel}")
            Null.INSTANCE
        }.asyncRemote(AlarmAddDeviceListener(this, deviceType))
    }

    private fun enrol(serial: String, detectorType: String, subSystemId: Int): Int {
        val mode = "{\"ZoneMode\":{\"mode\":\"%s\",\"sequence\":\"$serial\",\"detectorType\":\"$detectorType\"}}"
        RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/zone/asyncAdd?format=json", mode.format("enter"))
        try {
            repeat(TRIES) {
                val zone = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET",
                    "$CP/Configuration/zone/asyncAdd/status?format=json", null)).asJsonObject.getAsJsonObject("Zone")
                if (zone.get("status")?.asString == "success") {
                    val id = zone.get("id").asInt
                    if (subSystemId > 0) {
                        RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/zones/$id?format=json",
                            "{\"Zone\":{\"linkageSubSystem\":[$subSystemId]}}")
                    }
                    return id
                }
                Thread.sleep(500)
            }
        } finally {
            RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/zone/asyncAdd?format=json", mode.format("exit"))
        }
        // The detector was not found: it is off line.
        throw AlarmHostException(1223)
    }

    companion object {
        private const val CP = "/ISAPI/SecurityCP"
        private const val TRIES = 20
    }
}

/*
 * Builds RxJava observables of GET requests whose JSON Gson parses into Optional-wrapped
 * responses. They are concatenated so that the capability, when not cached, arrives before the
 * configuration. RepeaterResponseSubscriber receives the emissions on the main thread and is
 * handed the presenter; onRequestFinished then reads configRepeaterInfo to show the name.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.google.common.base.Optional
import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RepeaterCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RepeaterResp
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomExtDeviceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CardCacheManager
import unnamed.PanelIsapiRequest
import unnamed.RepeaterResponseSubscriber

/**
 * An older panel's repeater ([extDeviceInfo]): the repeaters' capability (kept in CardCacheManager under [cacheKey])
 * and the repeater's configuration, read together (RepeaterResponseSubscriber), then shown.
 */
class RepeaterSettingPresenter(val view: ExtDeviceSettingContract.View, private val deviceSerial: String, repeaterId: Int) :
    BaseAxiomPresenter(view) {

    /**
     * Made from the constructor's id with the repeater type and no name, so it is never null
     * despite its nullable type.
     */
    val extDeviceInfo: AxiomExtDeviceInfo? = AxiomExtDeviceInfo(repeaterId, ExtDevType.Repeater, null)
    /**
     * Includes the serial, so serial "X1" gives "X1-repeaterCap" and panels do not share a cached
     * capability.
     */
    val cacheKey = "$deviceSerial-repeaterCap"
    var repeaterCap: Any? = null
    var configRepeaterInfo: RepeaterResp.ConfigRepeaterInfo? = null

    fun loadRepeater() {
        // Read once per load; a cached capability skips its request.
        repeaterCap = CardCacheManager.getInstance().cache[cacheKey]
        val config = request("/ISAPI/SecurityCP/Configuration/repeaters?format=json", RepeaterResp::class.java)
        val all = if (repeaterCap != null) config
            else Observable.concat(request("/ISAPI/SecurityCP/Configuration/repeaters/capabilities?format=json", RepeaterCapabilityResp::class.java), config)
        // Requests run on the io scheduler, and results are delivered on the Android main thread
        // so the subscriber can update the view.
        all.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RepeaterResponseSubscriber(this, view))
    }

    private fun request(path: String, type: Class<out BaseResponseStatusResp>): Observable<Optional<out BaseResponseStatusResp>> =
        PanelIsapiRequest<Optional<out BaseResponseStatusResp>>(deviceSerial, "GET", path, null) {
            // RxJava 2 observables cannot emit null, so a body that Gson parses to null is sent as
            // an absent Optional.
            Optional.fromNullable(Gson().fromJson(it, type))
        }.rxRemote()

    companion object {
        /** The answers are in: the repeater is shown. */
        @JvmStatic
        fun onRequestFinished(presenter: RepeaterSettingPresenter) {
            presenter.view.showDeviceSetting(presenter.configRepeaterInfo?.Repeater?.name)
        }
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AllKeypadResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.KeypadCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleResp
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.CardCacheManager
import unnamed.KeypadListObserver
import unnamed.PanelIsapiRequest
import unnamed.WirelessOutputModuleSubscriber

/**
 * Adds a wireless output module to an older panel ([deviceSerial]): the output modules' id range (kept in
 * CardCacheManager), then the panel's modules (WirelessOutputModuleSubscriber picks a free id and writes the module
 * with its serial [seq] and [linkageAddress], ConfigOutputModuleSubscriber answers). A wireless keypad likewise: the
 * keypads' capability, then the panel's keypads (KeypadListObserver picks a free [keypadId] and writes the keypad with
 * its serial [sequence] and the areas of [selectedSubSystem]: -1 all, -2 none, else that one).
 */
class AddWirelessDevicePresenter(val view: AddWirelessDeviceActivity, val deviceSerial: String) : BaseAxiomPresenter(view) {

    lateinit var outputModuleCapResp: OutputModuleCapResp
    var outputModuleId = -1
    var seq: String? = null
    var linkageAddress = -1

    lateinit var keypadCap: KeypadCapabilityResp.KeypadCap
    var keypadId = -1
    var sequence: String? = null
    var selectedSubSystem = -1
    val subSystemIds = ArrayList<Int>()

    fun addOutputModule(serial: String, receiverId: Int) {
        seq = serial
        linkageAddress = receiverId
        view.showWaitingDialog()
        val cached = CardCacheManager.getInstance().capabilityMap[deviceSerial]
        if (cached != null) {
            outputModuleCapResp = cached
            loadOutputModules()
            return
        }
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/outputModules/capabilities?format=json", null) {
            Gson().fromJson(it, OutputModuleCapabilityResp::class.java).OutputModuleCap
        }.asyncRemote(object : AsyncCallbackBase<OutputModuleCapResp, BaseException>(view) {
            override fun onSuccess(result: OutputModuleCapResp?, from: From) {
                outputModuleCapResp = result ?: return view.dismissWaitingDialog()
                CardCacheManager.getInstance().capabilityMap[deviceSerial] = result
                loadOutputModules()
            }

            override fun onError(error: Any) {
                super.onError(error)
                view.dismissWaitingDialog()
            }
        })
    }

    private fun loadOutputModules() {
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any>(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/outputModules?format=json", null) {
            Gson().fromJson(it, OutputModuleResp::class.java)
        }.asyncRemote(WirelessOutputModuleSubscriber(this, view) as AsyncCallbackBase<Any, BaseException>)
    }

    /** The keypads' capability (their ids and areas), before the areas can be picked. */
    fun loadKeypadCap() {
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/keypad/capabilities?format=json", null) {
            Gson().fromJson(it, KeypadCapabilityResp::class.java).KeypadCap
        }.asyncRemote(object : AsyncCallbackBase<KeypadCapabilityResp.KeypadCap, BaseException>(view) {
            override fun onSuccess(result: KeypadCapabilityResp.KeypadCap?, from: From) {
                keypadCap = result ?: return
                view.onKeypadCapLoaded()
            }
        })
    }

    fun addKeypad(serial: String) {
        sequence = serial
        view.showWaitingDialog()
        PanelIsapiRequest<Any?>(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/keypad?format=json", null) {
            Gson().fromJson(it, AllKeypadResp::class.java)
        }.asyncRemote(KeypadListObserver(this, view))
    }
}

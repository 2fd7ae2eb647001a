package com.hikvision.hikconnect.alarmhost.axiom.view

import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleResp
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.CardCacheManager
import unnamed.PanelIsapiRequest
import unnamed.WirelessOutputModuleSubscriber

/**
 * Adds a wireless output module to an older panel ([deviceSerial]): the output modules' id range (kept in
 * CardCacheManager), then the panel's modules (WirelessOutputModuleSubscriber picks a free id and writes the module
 * with its serial [seq] and [linkageAddress], ConfigOutputModuleSubscriber answers).
 */
class AddWirelessDevicePresenter(val view: AddWirelessDeviceActivity, val deviceSerial: String) : BaseAxiomPresenter(view) {

    lateinit var outputModuleCapResp: OutputModuleCapResp
    var outputModuleId = -1
    var seq: String? = null
    var linkageAddress = -1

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

            override fun onError(obj: Any) {
                super.onError(obj)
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
}

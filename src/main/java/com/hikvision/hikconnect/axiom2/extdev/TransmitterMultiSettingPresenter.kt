package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import io.reactivex.Observable
import unnamed.TransmitterMultiSettingSubscriber

/** Reads a transmitter's settings and capability (TransmitterMultiSettingSubscriber keeps both here). */
class TransmitterMultiSettingPresenter(val view: TransmitterMultiSettingContract.View, val transmitterId: Int?) : BasePresenter(view) {
    var transmitterResp: TransmitterResp? = null
    var capResp: TransmitterCapResp? = null

    fun load() {
        view.showWaitingDialog()
        subscribe(Observable.concat<Any>(Axiom2HttpUtil.getTransmitter(mDeviceId, transmitterId ?: 1), Axiom2HttpUtil.getTransmitterCap(mDeviceId)),
            TransmitterMultiSettingSubscriber(this, view))
    }
}

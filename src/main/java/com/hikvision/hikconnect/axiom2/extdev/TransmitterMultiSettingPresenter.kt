/*
 * Reads and saves one transmitter's settings. load does not keep the replies itself but passes
 * both to TransmitterMultiSettingSubscriber. submitTransmitter replaces transmitterResp once the
 * panel accepts the new settings.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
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
        // concat subscribes to the capability read only after the settings read completes, so the
        // subscriber gets the transmitter first and the capability second. A null id reads
        // transmitter 1.
        subscribe(Observable.concat<Any>(Axiom2HttpUtil.getTransmitter(mDeviceId, transmitterId ?: 1), Axiom2HttpUtil.getTransmitterCap(mDeviceId)),
            TransmitterMultiSettingSubscriber(this, view))
    }

    /** Saves [transmitter] (the linked areas' dialog's change); once saved it is the page's and [onSuccess] runs. */
    fun submitTransmitter(transmitter: TransmitterResp, onSuccess: () -> Unit) {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setTransmitter(mDeviceId, transmitterId ?: 1, transmitter), object : Axiom2Subscriber<Any>(view) {
            override fun onFinish() = this@TransmitterMultiSettingPresenter.view.dismissWaitingDialog()
            override fun onNext(t: Any) {
                // This is set only on success, so a failed save leaves the page's copy as it was.
                transmitterResp = transmitter
                onSuccess()
            }
        })
    }
}

/*
 * Loads USSD data for the current device and passes it to the view. loadCapabilities shows a
 * waiting dialog and requests capabilities. Either outcome dismisses the dialog. A command range
 * goes to showRemainderRange, and an error or missing range goes to showError. deviceId is read
 * once at construction and is also used by the activity when sending.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import unnamed.AXProViewContract
import unnamed.DeviceManager2
import unnamed.UssdResponseSubscriber

class USSDPresenter(val view: USSDContract.View2) : BasePresenter(view), AXProViewContract {

    var deviceId: String = DeviceManager2.getInstance().deviceId

    fun loadRemainder() {
        val request = Axiom2HttpUtil.getUSSDRemainder(deviceId)
        subscribeOnMainThread(request, UssdResponseSubscriber(this, view))
    }

    fun loadCapabilities() {
        view.showWaitingDialog()
        val request = Axiom2HttpUtil.getUSSDCapabilities(deviceId)
        subscribeOnMainThread(request, object : Axiom2Subscriber<USSDCapResp>(view) {
            override fun onError(e: Throwable) {
                // The base handling runs first, then the view switches to its error layout.
                super.onError(e)
                this@USSDPresenter.view.dismissWaitingDialog()
                this@USSDPresenter.view.showError()
            }

            override fun onNext(t: USSDCapResp) {
                this@USSDPresenter.view.dismissWaitingDialog()
                val remainder = t.ussdCap?.command
                // A null ussdCap or a null command both lead to the error state.
                if (remainder != null) {
                    this@USSDPresenter.view.showRemainderRange(remainder)
                } else {
                    this@USSDPresenter.view.showError()
                }
            }

        })
    }
}

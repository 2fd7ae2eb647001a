package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import io.reactivex.Observable
import unnamed.SaveCustomMessageSubscriber

/** Reads the panel's custom message and what it takes, and saves a new text (SaveCustomMessageSubscriber). */
class CommonMessagePresenter(val view: CommonMessageContract.View2) : BasePresenter(view) {
    var customMessageCap: CustomMessageCapResp? = null
    var customMessageConfig: CustomMessageResp? = null

    fun load() {
        view.showWaitingDialog()
        subscribe(Observable.concat<Any>(Axiom2HttpUtil.getCustomMessageCap(mDeviceId), Axiom2HttpUtil.getCustomMessage(mDeviceId)),
            object : Axiom2Subscriber<Any>(view) {
                override fun onFinish() = this@CommonMessagePresenter.view.dismissWaitingDialog()
                override fun onNext(t: Any) {
                    when (t) {
                        is CustomMessageCapResp -> customMessageCap = t
                        is CustomMessageResp -> customMessageConfig = t
                    }
                }
                override fun onComplete() {
                    super.onComplete()
                    this@CommonMessagePresenter.view.showCustomMessage(customMessageCap, customMessageConfig)
                }
            })
    }

    fun save(text: String) {
        val customMsg = (customMessageConfig ?: CustomMessageResp()).copy(messageContent = text)
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setCustomMessage(mDeviceId, customMsg), SaveCustomMessageSubscriber(this, customMsg, view))
    }
}

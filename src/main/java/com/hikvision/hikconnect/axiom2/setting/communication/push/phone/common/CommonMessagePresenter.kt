package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import io.reactivex.Observable
import unnamed.CardReaderSettingView
import unnamed.SaveCustomMessageSubscriber

/** Reads the panel's custom message and what it takes, and saves a new text (SaveCustomMessageSubscriber). */
class CommonMessagePresenter(val view: CommonMessageContract.View2) : BasePresenter(view) {
    var customMessageCap: CustomMessageCapResp? = null
    var customMessageConfig: CustomMessageResp? = null

    fun load() = loadCapAndConfig(view, Axiom2HttpUtil.getCustomMessageCap(mDeviceId), Axiom2HttpUtil.getCustomMessage(mDeviceId)) { cap, config ->
        customMessageCap = cap
        customMessageConfig = config
        view.showCustomMessage(cap, config)
    }

    fun save(text: String) {
        val customMsg = (customMessageConfig ?: CustomMessageResp()).copy(messageContent = text)
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setCustomMessage(mDeviceId, customMsg), SaveCustomMessageSubscriber(this, customMsg, view))
    }
}

/**
 * Reads a panel's capability, then its configuration, behind the waiting dialog, and hands both to [show] once the two
 * have come (the phones' custom message and custom voice pages).
 */
internal inline fun <reified C : Any, reified V : Any> BasePresenter.loadCapAndConfig(
    view: CardReaderSettingView, cap: Observable<C>, config: Observable<V>, crossinline show: (C?, V?) -> Unit
) {
    var capResp: C? = null
    var configResp: V? = null
    view.showWaitingDialog()
    subscribe(Observable.concat<Any>(cap, config), object : Axiom2Subscriber<Any>(view) {
        override fun onFinish() = view.dismissWaitingDialog()
        override fun onNext(t: Any) {
            if (t is C) capResp = t else if (t is V) configResp = t
        }
        override fun onComplete() {
            super.onComplete()
            show(capResp, configResp)
        }
    })
}

package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp

/**
 * Reads the panel's phone slots for the phone list; the capability of their push times is kept
 * for the push time page on the way. A failed read leaves the page's reload button.
 */
class MessagePhoneListPresenter(val context: Context, val view: MessagePhoneListContract.MessagePhoneListView) : BasePresenter(view) {

    fun loadPhoneList() {
        view.showWaitingDialog()
        val list = Axiom2HttpUtil.getMessageSendPhoneAdvancedCap(mDeviceId)
            .onErrorReturnItem(com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap())
            .flatMap { Axiom2HttpUtil.getMessageSendPhoneAdvancedList(mDeviceId) }
        subscribeOnMainThread(list, object : Axiom2Subscriber<MessageSendPhoneAdvancedListResp>(view) {
            override fun onNext(t: MessageSendPhoneAdvancedListResp) {
                this@MessagePhoneListPresenter.view.showPhoneList(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@MessagePhoneListPresenter.view.showLoading()
            }

            override fun onFinish() {
                this@MessagePhoneListPresenter.view.dismissWaitingDialog()
            }
        })
    }
}

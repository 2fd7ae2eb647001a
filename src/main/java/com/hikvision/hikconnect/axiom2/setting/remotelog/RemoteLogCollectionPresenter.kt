/*
 * Sends the remote log page's three device requests (query, enable and disable) through the
 * Axiom2Service obtained from ARouter. Each method first shows the page's waiting dialog. It then
 * subscribes the returned observable with a subscriber built from this presenter and the page,
 * which handles the response.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import unnamed.AXProViewContract
import unnamed.RemoteLogAuthSubscriber
import unnamed.RemoteLogInvalidSubscriber
import unnamed.RemoteLogSaveSubscriber

class RemoteLogCollectionPresenter(view: RemoteLogCollectionContract.View2) : BasePresenter(view), AXProViewContract {
    private val view: RemoteLogCollectionContract.View2

    /** The page, as the request subscribers reach it. */
    val view2: RemoteLogCollectionContract.View2
        get() = view

    init {
        this.view = view
    }

    fun getMandateLogInfo(deviceSerial: String) {
        view.showWaitingDialog()
        val observable = ARouter.getInstance().navigation(Axiom2Service::class.java).getMandateLogInfo(deviceSerial)
        subscribe(observable, RemoteLogAuthSubscriber(this, view))
    }

    fun enableMandateLog(deviceSerial: String, time: Int) {
        view.showWaitingDialog()
        // time is the collection duration in minutes, passed on unchanged from the page.
        val observable = ARouter.getInstance().navigation(Axiom2Service::class.java).saveMandateLog(deviceSerial, time)
        subscribe(observable, RemoteLogSaveSubscriber(this, view))
    }

    fun disableMandateLog(deviceSerial: String) {
        view.showWaitingDialog()
        val observable = ARouter.getInstance().navigation(Axiom2Service::class.java).invalidMandateLog(deviceSerial)
        subscribe(observable, RemoteLogInvalidSubscriber(this, view))
    }
}

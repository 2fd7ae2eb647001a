/*
 * Handles the outcomes of the no-disturb load and set requests and reports them to
 * CallNoDisturbView. The activity subscribes to messageApi and routes success and failure here.
 * Every callback first dismisses the waiting dialog, and every failure case shows the
 * network-anomaly toast.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceNoDisturbResp
import unnamed.CallNoDisturbView
import unnamed.MessagePresenter
import unnamed.PushNoDisturbApi
import unnamed.R

/**
 * Description: 呼叫免打扰
 */
class CallNoDisturbPresenter(private val view: CallNoDisturbView) : BasePresenter(view),
    MessagePresenter {

    /**
     * Created on first use from the shared Retrofit factory.
     */
    val messageApi: PushNoDisturbApi by lazy {
        RetrofitFactory.getRetrofit().create<PushNoDisturbApi>(PushNoDisturbApi::class.java)
    }

    fun onNoDisturbLoaded(resp: DeviceNoDisturbResp?) {
        view.dismissWaitingDialog()
        val data = resp?.deviceData
        // Missing or empty deviceData counts as a failure, so the switches keep their defaults.
        if (data.isNullOrEmpty()) {
            view.showToast(R.string.network_anomaly)
            return
        }
        view.updateSwitchStates(data)
    }

    fun onNoDisturbError(e: Throwable) {
        view.dismissWaitingDialog()
        view.showToast(R.string.network_anomaly)
    }

    fun onNoDisturbSet(resp: BaseRespV3?) {
        view.dismissWaitingDialog()
        // A null response also counts as failure, because null is not equal to 200.
        if (resp?.httpCode != 200) {
            view.showToast(R.string.network_anomaly)
        }
    }

    fun onNoDisturbSetError(e: Throwable) {
        view.dismissWaitingDialog()
        view.showToast(R.string.network_anomaly)
    }

}

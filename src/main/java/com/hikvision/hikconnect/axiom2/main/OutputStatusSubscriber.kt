package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import unnamed.AlarmHostStatusManager

class OutputStatusSubscriber(
    private val isOn: Boolean,
    private val presenter: AXProMainPresenter,
    private val outputId: Int,
    view: Axiom2MainContract.Axiom2MainView
) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.contractView.dismissWaitingDialog()
    }

    /**
     * The new state is written to both outputModules and outputs, matched by outputId and by
     * id. An output missing from either list is left unchanged there.
     */
    override fun onNext(value: BaseResponseStatusResp) {
        AlarmHostStatusManager
            .outputModules.find { outputId == it.outputId }
            ?.run {
                // Stores the requested isOn, not a value read back from the response.
                outputStatus = if (isOn)
                    WirelessDeviceStatus.ON.status
                else
                    WirelessDeviceStatus.OFF.status
            }
        // UPDATE CACHE AND SHOW UI
        AlarmHostStatusManager
            .outputs.find { outputId == it.id }
            ?.run {
                status = if (isOn)
                    WirelessDeviceStatus.ON.status
                else
                    WirelessDeviceStatus.OFF.status
            }
        presenter.contractView.showDeviceList(presenter.allDevices)
    }
}

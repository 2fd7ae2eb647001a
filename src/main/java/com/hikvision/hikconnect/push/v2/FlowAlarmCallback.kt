package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp

/** Receives the detail of a pushed passenger-flow alarm and shows it. */
object FlowAlarmCallback : (SaasPassengerFlowDetailResp) -> Unit {
    override fun invoke(response: SaasPassengerFlowDetailResp) = HcPushReceiverHandler.handlePassengerFlowPush(response)
}

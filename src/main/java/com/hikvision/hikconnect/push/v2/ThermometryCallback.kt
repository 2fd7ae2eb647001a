package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean

/** Receives the detail of a pushed temperature or mask alarm and shows it under the message's kind. */
class ThermometryCallback(private val messageInfo: SaasMessageInfo) : (ThermometryMessageBean) -> Unit {
    override fun invoke(response: ThermometryMessageBean) =
        HcPushReceiverHandler.handleThermometryPush(response, messageInfo.pushStatus)
}

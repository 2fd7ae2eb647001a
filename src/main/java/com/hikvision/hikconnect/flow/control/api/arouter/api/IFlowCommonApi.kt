package com.hikvision.hikconnect.flow.control.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp

/**
 * The passenger-flow module's service, found by ARouter when the module is in the app: its pages
 * that a push names, and the detail of a flow alarm.
 */
interface IFlowCommonApi : IProvider {

    /** The page over which flow and thermometry pushes show nothing. */
    fun getFlowNoPushActivity(): Class<*>?

    /** The page that lists the flow reports, which a flow push's notification opens. */
    fun getFlowMessageActivity(): Class<*>?

    /** Fetches the flow alarm with this id and hands it to the callback. */
    fun getFlowMessageDetail(id: String?, callback: (SaasPassengerFlowDetailResp) -> Unit)
}

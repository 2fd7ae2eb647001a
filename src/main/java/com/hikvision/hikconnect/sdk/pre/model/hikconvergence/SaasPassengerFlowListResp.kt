package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A page of people-counting alarms.
 */
class SaasPassengerFlowListResp : BaseRespSaaS()

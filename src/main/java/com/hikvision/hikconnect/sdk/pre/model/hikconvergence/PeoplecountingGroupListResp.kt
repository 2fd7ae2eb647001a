package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The user's people-counting groups.
 */
class PeoplecountingGroupListResp : BaseRespSaaS()

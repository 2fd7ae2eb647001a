package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The abilities of the site's cameras.
 */
class CamerasAbilityResp : BaseRespSaaS()

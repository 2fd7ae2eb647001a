package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The devices of the user's sites, a page at a time.
 */
class SiteDeviceDetailResp : BaseRespSaaS()

package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The sites and devices that one installer manages for the user.
 */
class InstallerSiteAndDeviceDetailResp : BaseRespSaaS() {
    var data: InstallerDetailList? = null
}

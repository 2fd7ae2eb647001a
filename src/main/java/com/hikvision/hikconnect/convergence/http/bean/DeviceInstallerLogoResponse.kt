/*
 * Adds an installer company's id, logo picture link and name to the BaseRespSaaS fields.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * All three fields are nullable vars that default to null, so a value that is never set stays
 * null.
 */
class DeviceInstallerLogoResponse : BaseRespSaaS(), ProguardFree {

    /**
     * 公司id
     */
    var companyId: String? = null

    /**
     * 安装商logo图片链接
     */
    var companyLogoPicture: String? = null

    /**
     * 安装商公司名称
     */
    var companyName: String? = null

}

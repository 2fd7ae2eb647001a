/*
 * Holds one company's id and name, both null by default.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class SaasGetAllCompanyIdResp :ProguardFree{
    var companyId:String? = null
    var companyName:String? = null
}

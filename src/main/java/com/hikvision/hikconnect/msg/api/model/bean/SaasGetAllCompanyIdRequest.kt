/*
 * Request naming a user by userId and an optional nested HcAccount of userName, email and phone,
 * all nullable.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class SaasGetAllCompanyIdRequest : ProguardFree{
    var userId:String? = null
    var hcAccount:HcAccount? = null

    class HcAccount :ProguardFree{
        var userName:String? = null
        var email:String? = null
        var phone:String? = null
    }
}

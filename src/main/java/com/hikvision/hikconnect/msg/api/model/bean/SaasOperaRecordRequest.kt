/*
 * Paged request whose defaults are 0 times, empty text, page 1 and pageSize 20. Only companyId can
 * be null.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class SaasOperaRecordRequest:ProguardFree{
    var startTime:Long = 0L
    var endTime:Long = 0L
    var companyId:String? = null
    var userName = ""
    var phone = ""
    var email = ""
    var page = 1
    var pageSize = 20
}

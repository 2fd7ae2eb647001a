/*
 * Holds one operation record, where every field except logo defaults to an empty string or 0, so
 * only logo can be null.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * 人员操作记录
 */
class SaasOperateRecordResp : ProguardFree {
    var intallerName = ""
    var companyName = ""
    var groupId = ""
    var operationType = ""
    var deviceSerial = ""
    var operationTime: Long = 0L
    var logo:String? = null
}

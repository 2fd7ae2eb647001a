package com.hikvision.hikconnect.msg.page.linkage

/**
 * A linkage record as a row shows it: device names resolved, the trigger event, the response
 * event with its action values, the time (epoch ms) and the result (0 is success).
 */
class UILinkageRecordInfo {
    var triggerDeviceName: String? = null
    var responseDeviceName: String? = null
    var triggerEvent = 0
    var responseEvent = 0
    var actions: List<Int> = ArrayList()
    var time = 0L
    var linkageResult = 0
}

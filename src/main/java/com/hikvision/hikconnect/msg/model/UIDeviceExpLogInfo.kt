package com.hikvision.hikconnect.msg.model

/**
 * A device exception record as a row shows it: the device, the exception (an ExceptionEventType
 * value), when it happened (epoch ms) and whether it has been dealt with.
 */
class UIDeviceExpLogInfo {
    var deviceSerial: String? = null
    var eventType = 0
    var eventTime = 0L
    var actionStatus = 0
}

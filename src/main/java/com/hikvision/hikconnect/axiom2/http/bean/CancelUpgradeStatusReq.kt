package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The peripherals whose waiting upgrade is called off.
 */
class CancelUpgradeStatusReq : UpgradeStatusReq()

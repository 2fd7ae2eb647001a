/*
 * Serializable holder for a receiver module's type, its device type strings and its list of items.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import java.io.Serializable

class WirelessRecvModuleInfo:Serializable {
    var deviceType:List<String>? = null
    var recvModuleItemInfo:List<WirelessRecvModuleItemInfo>? = null
    var recvModuleType:String? = null
}

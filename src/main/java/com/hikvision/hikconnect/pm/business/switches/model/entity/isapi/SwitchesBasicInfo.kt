/*
 * The reply of IsapiSwitchService.getSwitchBasicInfo; each entry gives one port id its name.
 */
package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** Each port's name. */
class SwitchesBasicInfo {
    var portInfoList: List<PortBasicInfo> = emptyList()

    class PortBasicInfo {
        var id: Int = 0
        var name: String? = null
    }
}

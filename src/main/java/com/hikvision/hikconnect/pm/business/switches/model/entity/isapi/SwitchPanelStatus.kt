package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** The switch's panel: its ports' ids in the order they stand on the front. */
class SwitchPanelStatus {
    var portIdList: List<Int>? = null
}

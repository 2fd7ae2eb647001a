/*
 * A plain mutable holder; SwitchPanelView draws one line from each, using name or else id,
 * linkState and type.
 */
package com.hikvision.hikconnect.pm.business.switches.model.entity

import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortFailureEnum
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortRunTypeEnum

/** One port of a switch as its page shows it. */
class PortInfo {
    var id: Int = 0
    var name: String? = null
    /**
     * These defaults equal what PortLinkStatusEnum.from and PortRunTypeEnum.from return for an
     * unknown value, so an unset port reads as down and normal.
     */
    var linkState: PortLinkStatusEnum = PortLinkStatusEnum.DOWN
    var type: PortRunTypeEnum = PortRunTypeEnum.NORMAL
    var sendRate: Float = 0f
    var receiverRate: Float = 0f
    var sendTapeWidthUsage: Float = 0f
    var receiverTapeWidthUsage: Float = 0f
    var portFailureEnum: PortFailureEnum = PortFailureEnum.NORMAL
}

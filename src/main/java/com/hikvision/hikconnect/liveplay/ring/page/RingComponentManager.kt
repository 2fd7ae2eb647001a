package com.hikvision.hikconnect.liveplay.ring.page

import com.hikvision.hikconnect.liveplay.ring.component.operate.RingOperateComponent
import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.LogReportController
import unnamed.RingAlarmLightComponent
import unnamed.RingPlayComponent
import unnamed.RingTitleComponent

/** The components of the ring page: its call buttons, its title, the report of the call's events, its play button and the station's alarm light. */
class RingComponentManager(fragment: RingLivePlayFragment) : LivePlayComponentManager(fragment) {

    init {
        addComponents(RingOperateComponent(fragment), RingTitleComponent(fragment), LogReportController(fragment),
            RingPlayComponent(fragment), RingAlarmLightComponent(fragment))
    }
}

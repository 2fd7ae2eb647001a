package com.hikvision.hikconnect.attendance.liveplay.entrance.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.EntFullscreenComponent
import unnamed.LiveActionComponent
import unnamed.LiveStatusComponent
import unnamed.LivePlayOperateComponent
import unnamed.PlayerComponent
import unnamed.RecordComponent

/**
 * The components of an attendance device's live view: the live page's play button, status, capture
 * and record, and the page's operate bar over the window (EntMainOperateView: play, record, capture), and its full screen.
 */
class EntComponentManager(fragment: EntLivePlayFragment) : LivePlayComponentManager(fragment) {

    init {
        addComponents(
            LiveActionComponent(fragment),
            PlayerComponent(fragment),
            RecordComponent(fragment),
            LiveStatusComponent(fragment),
            LivePlayOperateComponent(fragment),
            // The full screen that the operate bar switches as the phone turns, which no line of the list names.
            EntFullscreenComponent(fragment)
        )
    }
}

package com.hikvision.hikconnect.liveplay.vis.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.LiveActionComponent
import unnamed.LiveControlComponent
import unnamed.LiveStatusComponent
import unnamed.LiveToolComponent
import unnamed.PlayerComponent
import unnamed.RecordComponent
import unnamed.TitleComponent
import unnamed.VisSceneModeComponent

/**
 * The components of a door station's live page: its title (with the more menu that leads to
 * playback), its scene mode, the door bar and unlock, and the live page's play, status, capture and
 * record components.
 */
class VisLiveComponentManager(fragment: VisLivePlayFragment) : LivePlayComponentManager(fragment) {

    init {
        addComponents(
            TitleComponent(fragment),
            VisSceneModeComponent(fragment),
            LiveActionComponent(fragment),
            PlayerComponent(fragment),
            RecordComponent(fragment),
            LiveStatusComponent(fragment),
            LiveToolComponent(fragment),
            LiveControlComponent(fragment)
        )
    }
}

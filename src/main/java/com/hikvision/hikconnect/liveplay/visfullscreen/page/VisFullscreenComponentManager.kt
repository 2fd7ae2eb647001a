package com.hikvision.hikconnect.liveplay.visfullscreen.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.LiveActionComponent
import unnamed.LiveControlComponent
import unnamed.LiveStatusComponent
import unnamed.LiveToolComponent
import unnamed.PlayerComponent
import unnamed.RecordComponent

/**
 * Registers the components of the full-screen live page; every component is built on the same
 * fragment that the base manager receives.
 */
class VisFullscreenComponentManager(fragment: VisFullscreenPlayFragment) : LivePlayComponentManager(fragment) {

    init {
        // The components are registered in a single call, in this order. The capture component is
        // the live page's (LiveActionComponent); the quality, full-screen view and fish-eye
        // components aren't built yet.
        addComponents(
            LiveActionComponent(fragment),
            PlayerComponent(fragment),
            RecordComponent(fragment),
            LiveStatusComponent(fragment),
            LiveToolComponent(fragment),
            LiveControlComponent(fragment)
        )
    }
}

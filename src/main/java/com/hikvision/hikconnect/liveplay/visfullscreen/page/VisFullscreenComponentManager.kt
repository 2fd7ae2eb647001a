package com.hikvision.hikconnect.liveplay.visfullscreen.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.CaptureComponent
import unnamed.FishEyePlayComponent
import unnamed.FullScreenPlayViewFactory
import unnamed.LiveControlComponent
import unnamed.LiveStatusComponent
import unnamed.LiveToolComponent
import unnamed.PlayerComponent
import unnamed.QualityComponent
import unnamed.RecordComponent

/**
 * Registers the components of the full-screen live page; every component is built on the same
 * fragment that the base manager receives.
 */
class VisFullscreenComponentManager(fragment: VisFullscreenPlayFragment) : LivePlayComponentManager(fragment) {

    private val fragment: VisFullscreenPlayFragment = fragment

    init {
        // All nine components are registered in a single call, in this order.
        addComponent(
            CaptureComponent(this.fragment),
            PlayerComponent(this.fragment),
            RecordComponent(this.fragment),
            LiveStatusComponent(this.fragment),
            QualityComponent(this.fragment),
            LiveToolComponent(this.fragment),
            LiveControlComponent(this.fragment),
            FullScreenPlayViewFactory(this.fragment),
            FishEyePlayComponent(this.fragment)
        )
    }
}

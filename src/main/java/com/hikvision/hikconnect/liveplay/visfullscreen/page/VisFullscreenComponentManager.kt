/*
 * Builds the set of components for the full-screen live page. At construction it creates each
 * component with the same fragment and registers them all with the base LivePlayComponentManager;
 * the fragment binds this manager in onViewCreated.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.FishEyePlayComponent
import unnamed.FullScreenPlayViewFactory
import unnamed.LiveActionComponent
import unnamed.LiveControlComponent
import unnamed.LiveStatusComponent
import unnamed.LiveToolComponent
import unnamed.PlayerComponent
import unnamed.QualityComponent
import unnamed.RecordComponent

/**
 * Takes the full-screen fragment type, so it can only be built for that page.
 */
class VisFullscreenComponentManager(fragment: VisFullscreenPlayFragment) : LivePlayComponentManager(fragment) {

    init {
        // The components are registered in a single call, in this order. The capture component is
        // the live page's (LiveActionComponent).
        addComponents(
            LiveActionComponent(fragment),
            PlayerComponent(fragment),
            RecordComponent(fragment),
            LiveStatusComponent(fragment),
            QualityComponent(fragment),
            LiveToolComponent(fragment),
            LiveControlComponent(fragment),
            FullScreenPlayViewFactory(fragment),
            FishEyePlayComponent(fragment)
        )
    }
}

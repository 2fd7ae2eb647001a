package com.hikvision.hikconnect.liveplay.mainlivefullscreen

import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import unnamed.FullScreenLivePlayDelegate
import unnamed.FullscreenZoomPlayViewFactory

/** The components of the full-screen live page, laid over its play windows: the digital zoom and the channel name. */
class FullScreenComponentManager(fragment: FullScreenLivePlayFragment) : ComponentManager(fragment, null) {

    init {
        addComponents(FullscreenZoomPlayViewFactory(fragment), FullScreenLivePlayDelegate(fragment))
    }
}

package com.hikvision.hikconnect.liveplay.mainlivefullscreen

import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.ComponentManager

/** The components of the full-screen live page, laid over its play windows. */
class FullScreenComponentManager(fragment: FullScreenLivePlayFragment) : ComponentManager(fragment, null)

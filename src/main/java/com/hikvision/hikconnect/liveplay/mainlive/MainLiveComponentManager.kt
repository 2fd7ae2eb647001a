package com.hikvision.hikconnect.liveplay.mainlive

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout

/**
 * The components of the older live page, laid over its windows in the page's component layout.
 * It holds none: the page's own components stand on the older player core, which the tree lacks.
 */
class MainLiveComponentManager(fragment: MainLivePlayFragment, layout: ReferenceLayout?) :
    LivePlayComponentManager(fragment, layout)

package com.hikvision.hikconnect.playback.timebar.page

import com.hikvision.hikconnect.playui.base.page.PlaybackComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import unnamed.PlaybackPanelComponent

/**
 * The time-bar page's components: under the windows, the selected window's day of records on a
 * time line with its date and calendar.
 */
class TimeBarPlaybackComponentManager(fragment: TimeBarPlaybackFragment, componentLayout: ReferenceLayout?) :
    PlaybackComponentManager(fragment, componentLayout) {

    init {
        addComponents(PlaybackPanelComponent(fragment))
    }
}

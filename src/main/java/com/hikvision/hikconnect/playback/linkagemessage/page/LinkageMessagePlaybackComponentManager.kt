package com.hikvision.hikconnect.playback.linkagemessage.page

import com.hikvision.hikconnect.playui.base.page.PlaybackComponentManager
import unnamed.LinkageMessagePlaybackComponent

/**
 * 联动消息回放组件管理类
 */
class LinkageMessagePlaybackComponentManager(
        playFragment: LinkageMessagePlaybackFragment
) : PlaybackComponentManager(playFragment) {
    /**
     * Registers the five components of the linkage message playback page, each built with the same
     * fragment, when the manager is created.
     */
    init {
        // The other four (LinkageListComponent, LinkageCapturePlayViewFactory,
        // LinkageMessagePlaybackComponentFactory, PlaybackBottomComponent) are not in the build yet.
        addComponents(
                LinkageMessagePlaybackComponent(playFragment)
        )
    }
}

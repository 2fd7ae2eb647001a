package com.hikvision.hikconnect.playback.linkagemessage.page

import com.hikvision.hikconnect.playui.base.page.PlaybackComponentManager
import unnamed.LinkageCapturePlayViewFactory
import unnamed.LinkageMessagePlaybackComponent
import unnamed.LinkageMessagePlaybackComponentFactory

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
        // LinkageListComponent and PlaybackBottomComponent stand nowhere in the tree, and no key,
        // page, layout or caller of this page tells what they would do, so they are left off.
        addComponents(
                LinkageMessagePlaybackComponent(playFragment),
                LinkageCapturePlayViewFactory(playFragment),
                LinkageMessagePlaybackComponentFactory(playFragment)
        )
    }
}

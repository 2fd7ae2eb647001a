/*
 * Registers the segment page's components with the playback component manager: the window's bar,
 * defined here, plus LinkageCapturePlayViewFactory and LinkageMessagePlaybackComponentFactory. The
 * bar shows the same play view in both orientations, under the linked-alarm playback key, and each
 * window gets a LinkageMessagePlaybackController.
 */
package com.hikvision.hikconnect.playback.segment.page

import android.content.Context
import com.hikvision.hikconnect.playback.segment.component.main.playview.SegmentPlaybackMainPortraitPlayView
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlaybackComponentManager
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.ComponentAttachable
import unnamed.ComponentController
import unnamed.LinkageCapturePlayViewFactory
import unnamed.LinkageMessagePlaybackComponentFactory
import unnamed.LinkageMessagePlaybackController
import unnamed.PlayController
import unnamed.PlayPageController

/**
 * The segment page's components: the window's bar (play, progress, capture, record) and the
 * capture and record of the linked-alarm page, whose window is of the same kind.
 */
class SegmentPlaybackComponentManager(playFragment: SegmentPlaybackFragment) : PlaybackComponentManager(playFragment) {
    /**
     * Added once, at construction, so the fragment binds a manager that already holds all three
     * components.
     */
    init {
        addComponents(
                SegmentPlaybackComponent(playFragment),
                LinkageCapturePlayViewFactory(playFragment),
                LinkageMessagePlaybackComponentFactory(playFragment)
        )
    }

    /** The window's bar, in both orientations, with the window's controller [LinkageMessagePlaybackController]. */
    class SegmentPlaybackComponent(fragment: PlayFragment) : PlayPageController(fragment) {
        override fun getComponentKey(): ComponentKey = ComponentKey.LINKAGE_MESSAGE_PLAYBACK

        /**
         * MULTIPLE is SINGLE_PER_SOURCE, so the bar goes on every window of the current source.
         */
        override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

        /**
         * The no-argument portrait component is null, so the bar opens no separate page; its views
         * come from the context overloads below.
         */
        override fun createPortraitComponent(): ComponentAttachable? = null

        /**
         * Every window gets the same controller type, whatever isLocal is.
         */
        override fun createController(playController: PlayController, isLocal: Boolean): ComponentController? =
                LinkageMessagePlaybackController(playController)

        override fun shouldRestore(): Boolean = true

        /**
         * The bar is restored with the page but not shown on resume; the fragment calls
         * restorePlay once a window holds the picked source.
         */
        override fun shouldShowOnResume(): Boolean = false

        override fun isFullyVisible(): Boolean = false

        /**
         * Kept across a configuration change rather than rebuilt.
         */
        override fun keepOnConfigChange(): Boolean = true

        /**
         * Landscape reuses the portrait play view, so turning the phone keeps the same bar.
         */
        override fun createLandscapeComponent(context: Context): ComponentPlayView? =
                SegmentPlaybackMainPortraitPlayView(context)

        override fun createPortraitComponent(context: Context): ComponentPlayView? =
                SegmentPlaybackMainPortraitPlayView(context)
    }
}

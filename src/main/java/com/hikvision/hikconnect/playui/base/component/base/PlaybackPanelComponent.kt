package com.hikvision.hikconnect.playui.base.component.base

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.ComponentAttachable
import unnamed.PanelProvider
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.PlayPageController
import unnamed.PlaybackController

/**
 * A panel of the main play page in playback (speed, quality): the custom bar's button that the
 * subclass gives ([createDeviceConfig]), a [windowController] on each playback window, and the [panelPage] the
 * button opens, the same in portrait and landscape.
 */
abstract class PlaybackPanelComponent(
    fragment: PlayFragment,
    private val key: ComponentKey,
    private val windowController: (PlaybackController) -> PlayController3,
    private val panelPage: () -> ComponentAttachable
) : PlayPageController(fragment), PanelProvider {
    override fun getComponentKey(): ComponentKey = key
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? =
        (playController as? PlaybackController)?.let(windowController)
    override fun createPortraitComponent(): ComponentAttachable = panelPage()
    override fun createLandscapeComponent(): ComponentAttachable = panelPage()
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldShowOnResume(): Boolean = false
    override fun isFullyVisible(): Boolean = false
    override fun keepOnConfigChange(): Boolean = false
    override fun shouldRestore(): Boolean = false
}

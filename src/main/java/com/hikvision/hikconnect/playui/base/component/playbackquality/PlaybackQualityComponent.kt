package com.hikvision.hikconnect.playui.base.component.playbackquality

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.playbackquality.page.PlaybackQualityFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.ComponentAttachable
import unnamed.DeviceConfig
import unnamed.PanelProvider
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.PlayPageController
import unnamed.PlaybackController
import unnamed.PlaybackQualityController
import unnamed.QualityButtonComponent

/**
 * The playback quality (PLAYBACK_QUALITY) of the main play page in playback: the custom bar's
 * quality button (the first commit's [QualityButtonComponent], "main_playback_quality"), each
 * playback window's [PlaybackQualityController], and the page it opens, [PlaybackQualityFragment].
 */
class PlaybackQualityComponent(fragment: PlayFragment) : PlayPageController(fragment), PanelProvider {
    override fun getComponentKey(): ComponentKey = ComponentKey.PLAYBACK_QUALITY
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
    override fun createDeviceConfig(): DeviceConfig = QualityButtonComponent(this)
    override fun createController(playController: PlayController, isLand: Boolean): PlayController3? =
        (playController as? PlaybackController)?.let { PlaybackQualityController(it) }
    override fun createPortraitComponent(): ComponentAttachable = PlaybackQualityFragment()
    override fun createLandscapeComponent(): ComponentAttachable = PlaybackQualityFragment()
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldShowOnResume(): Boolean = false
    override fun isFullyVisible(): Boolean = false
    override fun keepOnConfigChange(): Boolean = false
    override fun shouldRestore(): Boolean = false
}

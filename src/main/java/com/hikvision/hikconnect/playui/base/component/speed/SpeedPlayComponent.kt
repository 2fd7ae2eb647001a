package com.hikvision.hikconnect.playui.base.component.speed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.speed.page.SpeedFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.ComponentAttachable
import unnamed.DeviceConfig
import unnamed.PanelProvider
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.PlayPageController
import unnamed.PlaybackController
import unnamed.PlaybackSpeedComponent
import unnamed.SpeedController

/**
 * The playback speed (SPEED) of the main play page in playback: the custom bar's speed button (the
 * first commit's [PlaybackSpeedComponent], "main_playback_speed"), each playback window's
 * [SpeedController], and the speed page it opens, [SpeedFragment]. The first commit's own
 * `SpeedComponent.kt` does this job but can't compile (README, "Files left out of the build").
 */
class SpeedPlayComponent(fragment: PlayFragment) : PlayPageController(fragment), PanelProvider {
    override fun getComponentKey(): ComponentKey = ComponentKey.SPEED
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
    override fun createDeviceConfig(): DeviceConfig = PlaybackSpeedComponent(this)
    override fun createController(playController: PlayController, isLand: Boolean): PlayController3? =
        (playController as? PlaybackController)?.let { SpeedController(it) }
    override fun createPortraitComponent(): ComponentAttachable = SpeedFragment()
    override fun createLandscapeComponent(): ComponentAttachable = SpeedFragment()
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldShowOnResume(): Boolean = false
    override fun isFullyVisible(): Boolean = false
    override fun keepOnConfigChange(): Boolean = false
    override fun shouldRestore(): Boolean = false
}

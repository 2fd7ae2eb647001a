package com.hikvision.hikconnect.playui.base.component.speed

import com.hikvision.hikconnect.playui.base.component.base.PlaybackPanelComponent
import com.hikvision.hikconnect.playui.base.component.speed.page.SpeedFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.DeviceConfig
import unnamed.PlaybackSpeedComponent
import unnamed.SpeedController

/**
 * The playback speed (SPEED) of the main play page in playback: the custom bar's speed button
 * ([PlaybackSpeedComponent], "main_playback_speed"), each playback window's [SpeedController],
 * and the speed page it opens, [SpeedFragment].
 */
class SpeedPlayComponent(fragment: PlayFragment) :
    PlaybackPanelComponent(fragment, ComponentKey.SPEED, ::SpeedController, ::SpeedFragment) {
    override fun createDeviceConfig(): DeviceConfig = PlaybackSpeedComponent(this)
}

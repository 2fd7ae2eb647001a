package com.hikvision.hikconnect.playui.base.component.playbackquality

import com.hikvision.hikconnect.playui.base.component.base.PlaybackPanelComponent
import com.hikvision.hikconnect.playui.base.component.playbackquality.page.PlaybackQualityFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.DeviceConfig
import unnamed.PlaybackQualityController
import unnamed.QualityButtonComponent

/**
 * The playback quality (PLAYBACK_QUALITY) of the main play page in playback: the custom bar's
 * quality button ([QualityButtonComponent], "main_playback_quality"), each
 * playback window's [PlaybackQualityController], and the page it opens, [PlaybackQualityFragment].
 */
class PlaybackQualityComponent(fragment: PlayFragment) :
    PlaybackPanelComponent(fragment, ComponentKey.PLAYBACK_QUALITY, ::PlaybackQualityController, ::PlaybackQualityFragment) {
    override fun createDeviceConfig(): DeviceConfig = QualityButtonComponent(this)
}

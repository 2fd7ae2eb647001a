/*
 * Adds live view extras to a player: its statistics event, a play type label, ANR settings, a
 * fisheye player, and the window mode and count.
 */
package com.ys.ezplayer.realplay

import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent
import com.ys.ezplayer.player.IPlayer

/**
 * The live view stream of a window.
 */
interface IMediaPlayer : IPlayer {
    val realPlayReportInfo: AppLivePlayMasterEvent
    val playTypeString: String

    fun setANRParam(enable: Boolean, level: Int): Boolean
    fun setFECMediaPlayer(fecMediaPlayer: IEZFECMediaPlayer)
    fun setPlayModeAndWindow(playMode: Int, playWindow: Int)
}

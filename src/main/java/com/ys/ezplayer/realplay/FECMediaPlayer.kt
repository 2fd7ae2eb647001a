package com.ys.ezplayer.realplay

import com.ez.player.EZFECMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer

/**
 * Fisheye player of a window: keeps the stream library's fisheye player and the surface to show
 * it on, and lets go of both once aborted.
 */
class FECMediaPlayer : IEZFECMediaPlayer, IFECMediaPlayer {
    var player: EZFECMediaPlayer? = null
        private set
    var type = 0
        private set
    var surface: Any? = null
        private set
    var isAbort = false
        private set

    override fun setEZFECMediaPlayer(player: EZFECMediaPlayer?, type: Int) {
        if (isAbort) return
        this.player = player
        this.type = type
    }

    override fun setPlaySurface(surface: Any?) {
        if (isAbort) return
        this.surface = surface
    }

    override fun setAbort() {
        isAbort = true
        player = null
        surface = null
    }
}

package com.ys.ezplayer.realplay

import android.graphics.SurfaceTexture
import com.ez.player.EZFECMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer

/**
 * Fisheye player of a window: keeps the stream library's fisheye player and the surface to show
 * it on, and lets go of both once aborted. The fisheye steps go to the stream library's player
 * once the stream has one.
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

    override fun setFECCorrectMode(mode: Int, place: Int) {
        player?.setFECCorrectMode(mode, place)
    }

    override fun setFECSurface(index: Int, surface: SurfaceTexture?) {
        player?.setFECSurface(index, surface)
    }

    override fun setFECSurfaceSize(index: Int, width: Int, height: Int) {
        player?.setFECSurfaceSize(index, width, height)
    }

    override fun setFECScale(index: Int, scale: Float) {
        player?.setFECScale(index, scale)
    }

    override fun onFECTouchDown(index: Int, x: Float, y: Float) {
        player?.onFECTouchDown(index, x, y)
    }

    override fun onFECTouchMove(index: Int, x: Float, y: Float) {
        player?.onFECTouchMove(index, x, y)
    }
}

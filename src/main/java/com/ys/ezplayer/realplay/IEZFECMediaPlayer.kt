package com.ys.ezplayer.realplay

import com.ez.player.EZFECMediaPlayer

/**
 * The fisheye side of a window's player, fed with the fisheye player of the stream library.
 */
interface IEZFECMediaPlayer {
    /** [type] 1 live view, 2 playback. */
    fun setEZFECMediaPlayer(player: EZFECMediaPlayer?, type: Int)
    fun setPlaySurface(surface: Any?)
    fun setAbort()
}

/*
 * Plays a file through the PlayM4 Player: start takes a port, opens the file on it and draws it
 * onto the surface's holder, and stop releases the port. The port is shared state, with -1 meaning
 * none is held, so pause, resume, startAudio and getPosition belong between start and stop.
 */
package com.elvoro.iVMS.business.component.play.pc

import org.MediaPlayer.PlayM4.Player
import unnamed.PcPlayParams
import unnamed.PcPlayer

/** The PC players' work: the local file player SDK plays the file on a port of its own, drawn on the surface. */
abstract class BasePC(private val params: PcPlayParams) : PcPlayer {

    @JvmField
    var playCallback: PcPlayer.PlayCallback? = null

    private var eventListener: PcPlayer.EventListener? = null
    private val player = Player.getInstance()
    private var port = -1

    override fun start() {
        port = player.getPort()
        if (!player.openFile(port, params.url) || !player.play(port, params.surface.holder)) {
            // A failed open or play still holds a port, so stop frees it and resets port to -1.
            stop()
        }
    }

    override fun stop() {
        // A second stop, or a stop before start, does nothing.
        if (port < 0) return
        player.stopSound()
        player.closeFile(port)
        player.freePort(port)
        port = -1
    }

    override fun pause() {
        player.pause(port, 1)
    }

    override fun resume() {
        player.pause(port, 0)
    }

    override fun startAudio() {
        player.playSound(port)
    }

    override fun getPosition(): Int = if (port < 0) -1 else player.getPlayedTime(port)

    override fun setEventListener(listener: PcPlayer.EventListener) {
        eventListener = listener
    }
}

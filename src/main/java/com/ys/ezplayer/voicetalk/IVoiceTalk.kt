/*
 * Adds talk controls to a stream: operate type, button state, microphone and volume.
 */
package com.ys.ezplayer.voicetalk

import com.ys.ezplayer.player.IStreamer

/**
 * A two-way talk stream.
 */
interface IVoiceTalk : IStreamer {
    fun setOperateType(operateType: Int)
    fun setVoiceTalkStatus(pressed: Boolean)
    fun setVoiceTalkMicrophone(open: Boolean)
    fun setVoiceVolume(volume: Int)
}

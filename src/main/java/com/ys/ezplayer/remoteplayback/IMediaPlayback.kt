/*
 * Declares the playback contract layered on IPlayer: it takes separate device and cloud file
 * lists, controls seeking, pausing, speed, auto-advance and noise reduction, and exposes the
 * current segment's times, offsets, speed, mode and file lists. The pause, resume, startSeek and
 * seekCloudPlayback methods declare PlayerException.
 */
package com.ys.ezplayer.remoteplayback

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent
import com.ys.ezplayer.player.IPlayer
import com.ys.ezplayer.realplay.IEZFECMediaPlayer

import java.util.Calendar

interface IMediaPlayback : IPlayer {
    val playBackReportInfo: AppPlaybackMasterEvent
    /**
     * Device-side and cloud files arrive as two lists of the same type, matching the two read-only
     * list properties below.
     */
    fun setFileInfo(fileList: List<InternalPlaybackFileInfo>, cloudFileList: List<InternalPlaybackFileInfo>)
    /**
     * Returns a Boolean so callers can tell whether the noise-reduction setting took effect.
     */
    fun setANRParam(enable: Boolean, level: Int): Boolean
    @Throws(PlayerException::class)
    fun startSeek()
    fun setAutoPlayNext(enableAutoNext: Boolean)
    fun setFECMediaPlayer(mediaPlayer: IEZFECMediaPlayer?)
    fun adjustPlaySpeed(speed: Int): Boolean
    @Throws(PlayerException::class)
    fun pause()
    @Throws(PlayerException::class)
    fun resume()
    @Throws(PlayerException::class)
    fun seekCloudPlayback(seekTime: Calendar)
    val startTimeOffset: Int
    val stopTimeOffset: Int
    val currentPlaybackStartTime: Calendar?
    val currentPlaybackStopTime: Calendar?
    val playSpeed: Int
    val playbackMode: Int
    val playTypeString: String
    val isSurfaceValid: Boolean
    val remotePlaybackFileInfo: List<InternalPlaybackFileInfo>
    val cloudPlaybackFileInfo: List<InternalPlaybackFileInfo>
}

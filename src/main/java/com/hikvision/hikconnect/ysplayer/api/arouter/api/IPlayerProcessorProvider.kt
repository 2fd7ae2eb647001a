/*
 * ARouter provider contract that hands out player processors for live play, playback, PTZ, stream
 * download and media download. Device and camera arrive as Any. The live, playback and media
 * download factories declare IllegalArgumentException, so callers should be ready to handle it.
 */
package com.hikvision.hikconnect.ysplayer.api.arouter.api

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor

import unnamed.LivePlayProcessor
import unnamed.PlaybackProcessor
import unnamed.PtzProcessor

interface IPlayerProcessorProvider : IProvider {

    @Throws(IllegalArgumentException::class)
    fun livePlayProcessor(
        context: Context,
        device: Any,
        camera: Any,
        isMainQuality: Boolean
    ): LivePlayProcessor


    @Throws(IllegalArgumentException::class)
    fun playbackProcessor(
        context: Context,
        device: Any,
        camera: Any,
        playbackType: Int,
        isMainQuality: Boolean
    ): PlaybackProcessor

    /**
     * May return null, so check the result before use.
     */
    fun streamDownloadProcessor(): IStreamDownloadProcessor?

    fun ptzProcessor(): PtzProcessor

    @Throws(IllegalArgumentException::class)
    fun mediaDownloadProcessor(context: Context, deviceInfo: Any, cameraInfo: Any): IMediaDownloadProcessor
}

/*
 * Hands out processor objects for live play, playback, downloads and PTZ under an ARouter path.
 * Most methods build a fresh proxy from the raw device and camera objects. ptzProcessor instead
 * returns RealPlayerCtrl's shared instance. mediaDownloadProcessor converts its inputs through
 * GlobalHolder first and fails fast. streamDownloadProcessor can return null, which callers must
 * handle.
 */
package com.ys.ezplayer.arouter.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor
import com.ys.ezplayer.LivePlayProxy
import com.ys.ezplayer.PlaybackFileProxy
import com.ys.ezplayer.PlaybackProxy
import com.ys.ezplayer.StreamClientProxy
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.realplay.RealPlayerCtrl
import com.ys.ezplayer.remoteplayback.MediaDownload

import unnamed.LivePlayProcessor
import unnamed.PlaybackFileProcessor
import unnamed.PlaybackProcessor
import unnamed.PtzProcessor

@Route(path = "/ys/player/processorProvider")
class PlayerProcessorProvider : IPlayerProcessorProvider {
    /**
     * Does no setup.
     */
    override fun init(context: Context?) {
    }

    /**
     * The raw objects reach LivePlayProxy unconverted, so any IllegalArgumentException can only
     * come from that constructor.
     */
    @Throws(IllegalArgumentException::class)
    override fun livePlayProcessor(
        context: Context,
        deviceInfo: Any,
        cameraInfo: Any,
        isEncrypt: Boolean
    ): LivePlayProcessor {
        return LivePlayProxy(context, deviceInfo, cameraInfo, isEncrypt)
    }

    override fun mediaDownloadProcessor(
        context: Context,
        deviceInfo: Any,
        cameraInfo: Any
    ): IMediaDownloadProcessor {
        // Conversion yields null both for a type with no registered converter and for a converter
        // that throws; either case becomes the same IllegalArgumentException.
        val deviceParam = GlobalHolder.convertDevice(deviceInfo)
        val cameraParam = GlobalHolder.convertCamera(cameraInfo)
        if (deviceParam == null || cameraParam == null) {
            throw IllegalArgumentException("Invalid deviceInfo or cameraInfo")
        }
        return MediaDownload(context, deviceParam, cameraParam)
    }

    /**
     * Not part of the interface; returns a new proxy on every call.
     */
    fun playbackFileProcessor(): PlaybackFileProcessor {
        return PlaybackFileProxy()
    }

    override fun playbackProcessor(
        context: Context,
        deviceInfo: Any,
        cameraInfo: Any,
        linkType: Int,
        isEncrypt: Boolean
    ): PlaybackProcessor {
        // As with live play, conversion and validation are left to the proxy.
        return PlaybackProxy(context, deviceInfo, cameraInfo, linkType, isEncrypt)
    }

    override fun ptzProcessor(): PtzProcessor {
        // Each call returns the same shared controller, not a new object.
        return RealPlayerCtrl.getInstance()
    }

    override fun streamDownloadProcessor(): IStreamDownloadProcessor? {
        // Built first, then checked with invalid(); an invalid proxy is dropped and null is
        // returned.
        val streamClientProxy = StreamClientProxy()
        if (streamClientProxy.invalid()) {
            return null
        }else {
            return streamClientProxy
        }
    }


}

/*
 * Turns the device-camera pairs already in processingDeviceCameras into play sources: one playback
 * source per camera, all starting at the same time, then one live source per camera. Both loops
 * append in camera order, so for cameras A and B the list gains playback A, playback B, live A,
 * live B. The start time comes from the constructor when given, otherwise from the fragment
 * arguments. The playback mode comes from the host fragment, and control then passes on through
 * processor.proceed.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.PlaybackMode.PLAY_BACK_FROM_SDCARD
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import java.util.Calendar
import unnamed.BasePlaybackSource
import unnamed.ComponentListener
import unnamed.DeviceCameraItem
import unnamed.PlaybackProcessor2 as PlaybackProcessor
import unnamed.PlaybackProcessor2.PlaybackProcessorListener

/**
 * 先为所有通道创建回放source，再为所有通道创建直播source
 */
class BuildPlaySourceWorker(val selectDate: Calendar? = null): PlaybackProcessorListener {
    override fun process(
        processor: PlaybackProcessor,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>,
    ) {
        // A non-null selectDate takes precedence over the page argument. Otherwise a start time of
        // 0 or less means today at 00:00:00.000, and a positive one is taken as epoch
        // milliseconds.
        val finalStartTime = selectDate ?: run {
            val startTimeLong = processor.fragment.arguments?.getLong("com.hikvision.hikconnect.EXTRA_START_TIME") ?: 0L
            Calendar.getInstance().also {
                if (startTimeLong <= 0) {
                    it[Calendar.HOUR_OF_DAY] = 0
                    it[Calendar.MINUTE] = 0
                    it[Calendar.SECOND] = 0
                    it[Calendar.MILLISECOND] = 0
                } else {
                    it.timeInMillis = startTimeLong
                }
            }
        }

        // 先分配回放。
        processingDeviceCameras.forEach { deviceCamera ->
            val deviceCameraItem = DeviceCameraItem.fromPair(deviceCamera)
            // Pairs that DeviceCameraItem.fromPair turns into null are skipped here and again in
            // the live loop, so both passes cover the same cameras.
            if(deviceCameraItem != null) {
                val dc = BasePlaybackSource(deviceCameraItem, finalStartTime)
                // The last play time starts out equal to the start time.
                dc.lastPlayTime = finalStartTime
                val hostFragment: PlayFragment = processor.fragment
                // The host's chosen mode is used if the host is a ComponentListener with a value;
                // otherwise SD card playback is used.
                if (hostFragment is ComponentListener) {
                    dc.playbackMode = hostFragment.playbackMode?.value ?: PLAY_BACK_FROM_SDCARD
                } else {
                    dc.playbackMode = PLAY_BACK_FROM_SDCARD
                }
                processingPlaySources.add(dc)
            }
        }

        // This second pass adds live sources only after every playback source, keeping the
        // playback-first order.
        processingDeviceCameras.forEach { deviceCamera ->
            val deviceCameraItem = DeviceCameraItem.fromPair(deviceCamera)
            if(deviceCameraItem != null) {
                val item = LivePlaySource()
                item.playInfo = deviceCameraItem
                processingPlaySources.add(item)
            }
        }
        // Both lists are handed on even when no camera could be converted.
        processor.proceed(processingDeviceCameras, processingPlaySources)
    }

    override fun name(): String {
        return "BuildPlaySource"
    }
}

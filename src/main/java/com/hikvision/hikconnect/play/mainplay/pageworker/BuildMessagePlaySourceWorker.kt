/*
 * Builds the play sources for a page opened from an alarm message. When the fragment arguments
 * carry an alarm record, it appends three sources in order: an alarm playback source, a regular
 * playback source for the same camera starting at the argument start time, and a live source for
 * that camera. This order means playback comes before live. Without the alarm argument both lists
 * pass through unchanged, and in every case they are handed on through processor.proceed.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.PlaybackMode.PLAY_BACK_FROM_SDCARD
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import java.util.Calendar
import unnamed.AlarmPlaybackSource
import unnamed.BasePlaybackSource
import unnamed.ComponentListener
import unnamed.PlaybackProcessor2 as PlaybackProcessor
import unnamed.PlaybackProcessor2.PlaybackProcessorListener

class BuildMessagePlaySourceWorker(selectDate: Calendar? = null) : PlaybackProcessorListener {
    override fun process(
        processor: PlaybackProcessor,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>,
    ) {
        // Both values are read from the host fragment's arguments and either may be null. A
        // missing proxy device is passed into AlarmPlaybackSource as null.
        val alarmInfo = processor.fragment.arguments?.getParcelable<AlarmLogInfo>("com.hikvision.hikconnect.EXTRA_ALARM_INFO")
        val proxyDevice = processor.fragment.arguments?.getParcelable<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_ALARM_PROXY_DEVICE")
        if (alarmInfo != null) {
            // 添加录像回放source
            val dc = AlarmPlaybackSource(alarmInfo, proxyDevice)
            // Appended first, so the alarm clip sits ahead of the playback and live sources added
            // below.
            processingPlaySources.add(dc)

            // 先播回放，再播直播
            // 回放的播放日期，取页面参数中的开始时间
            val startTimeLong = processor.fragment.arguments?.getLong("com.hikvision.hikconnect.EXTRA_START_TIME") ?: 0L
            // A start time of 0, a negative value or a missing argument gives midnight of the
            // current day, e.g. any moment today becomes today 00:00:00.000. A positive value is
            // used as epoch milliseconds.
            val date = Calendar.getInstance()
            if (startTimeLong <= 0) {
                date[Calendar.HOUR_OF_DAY] = 0
                date[Calendar.MINUTE] = 0
                date[Calendar.SECOND] = 0
                date[Calendar.MILLISECOND] = 0
            } else {
                date.timeInMillis = startTimeLong
            }

            // The camera for the next two sources is taken from the alarm source. If it has none,
            // only the alarm source is added.
            val cameraInfo = dc.playInfo
            if (cameraInfo != null) {
                val playbackSource = BasePlaybackSource(cameraInfo, date)
                val hostFragment: PlayFragment = processor.fragment
                // The host's current playback mode is used when the host is a ComponentListener
                // and has a value set; otherwise SD card playback is used.
                if (hostFragment is ComponentListener) {
                    playbackSource.playbackMode = hostFragment.playbackMode?.value ?: PLAY_BACK_FROM_SDCARD
                } else {
                    playbackSource.playbackMode = PLAY_BACK_FROM_SDCARD
                }
                processingPlaySources.add(playbackSource)
            }

            // 再推直播
            if(cameraInfo != null) {
                val liveSource = LivePlaySource()
                liveSource.playInfo = cameraInfo
                processingPlaySources.add(liveSource)
            }
        }
        // Called whether or not an alarm record was found, so the chain always goes on to the next
        // worker.
        processor.proceed(processingDeviceCameras, processingPlaySources)
    }

    override fun name(): String {
        return "BuildPlaySource"
    }
}

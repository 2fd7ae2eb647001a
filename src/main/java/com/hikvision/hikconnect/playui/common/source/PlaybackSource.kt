/*
 * Holds the time state of a playback stream: a search window from startTime to stopTime, plus the
 * last played position and an optional drag position. getCurrentPlayTime combines these into the
 * position to resume from. Play status is published through LiveData, and a file search, channel
 * list and playback mode travel with the source.
 */
package com.hikvision.hikconnect.playui.common.source

import androidx.lifecycle.MutableLiveData

import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.playui.common.PlaybackMode

import java.util.Calendar

/**
 * 取流源-回放.
 *
 */
open class PlaybackSource : PlaySource() {

    /** 预览或回放时间. */
    var playbackTime: Calendar? = null

    /** 文件搜索起始时间. */
    lateinit var startTime: Calendar

    /** 文件搜索结束时间. */
    lateinit var stopTime: Calendar

    /** 上一次播放时间. */
    var lastPlayTime: Calendar? = null

    /** 拖动时间. */
    var seekTime: Calendar? = null
        set(value) { // 避免多次创建Calendar
            // Calendar equality compares the time and the calendar settings, so an equal value
            // leaves the stored object untouched.
            if (field != value) {
                if (value == null) field = null
                else {
                    // The setter copies only the millisecond value into its own Calendar, created
                    // once on first use. Later changes to the caller's object therefore do not
                    // move seekTime.
                    if (field == null) field = Calendar.getInstance()
                    field!!.timeInMillis = value.timeInMillis
                }
            }
        }


    /** 远程搜索. */
    var remoteFileSearch: RemoteFileSearch? = null

    /** 播放状态. */
    @JvmField
    var playStatus = MutableLiveData<Int>()

    /** 通道ID列表. **/
    var channelList: ArrayList<Int>? = null

    /** 回放方式. */
    var playbackMode = PlaybackMode.PLAY_BACK_FROM_SDCARD

    /**
     * 获取当前完整播放进度.
     * * 考虑 拖动进度
     * * 考虑 起始时间问题
     */
    fun getCurrentPlayTime(): Calendar {
        val seekTime = seekTime
        val curTime: Calendar
        if (seekTime != null) {
            // A drag before the window start is clamped. For example, startTime 10:00 and seekTime
            // 09:58 return startTime itself, not a copy. startTime is lateinit and must be set
            // before this call.
            curTime = if (seekTime.timeInMillis < startTime.timeInMillis) startTime else seekTime
        } else {
            // Without a drag, play resumes from the last played time, or from startTime if nothing
            // has played yet.
            curTime = lastPlayTime ?: startTime
        }
        return curTime
    }




}

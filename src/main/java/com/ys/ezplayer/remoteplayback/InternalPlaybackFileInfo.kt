/*
 * Holds one playback file's start and stop times with its source file and an index. At
 * construction it also fills a VideoStreamInfo with the span's begin and end times, formatted as
 * compact stream time strings. toString gives a readable span for logs.
 */
package com.ys.ezplayer.remoteplayback

import com.ez.stream.VideoStreamInfo
import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InternalPlaybackFileInfo(val start: Calendar, val stop: Calendar, val sourceFileInfo: IPlaybackFile, val index: Int) {
    private val format = SimpleDateFormat("yyyyMMdd!HHmmss@", Locale.US)
    val seekFileInfo = VideoStreamInfo()
    private val mLogFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    fun convertCasTimeInternal(calender: Calendar): String {
        // The placeholders '!' and '@' in the pattern are replaced afterwards, so the result has
        // the form yyyyMMddTHHmmssZ; Locale.US keeps the digits ASCII.
        return format.format(calender.time).replace("!", "T").replace("@", "Z")
    }

    private fun Calendar.convertCasTime(): String {
        return convertCasTimeInternal(this)
    }

    /**
     * Produces "[start-stop]", with each side in yyyy-MM-dd HH:mm:ss form.
     */
    override fun toString(): String {
        return StringBuilder().append('[')
            .append(mLogFormat.format(start.time))
            .append('-')
            .append(mLogFormat.format(stop.time))
            .append(']')
            .toString()
    }

    /**
     * This block runs after the property initializers above it, so format already exists here;
     * moving it above the format declaration would make the conversion fail on an uninitialized
     * formatter.
     */
    init {
        seekFileInfo.beginTime = start.convertCasTime()
        seekFileInfo.endTime = stop.convertCasTime()
    }
}

/*
 * Extends the stream contract with what a player adds on screen: its status and video size,
 * picture capture and recording to files, sound, hardware decoding, a zoomed display region and
 * the time shown in the picture.
 */
package com.ys.ezplayer.player

import android.graphics.RectF
import java.util.Calendar
import unnamed.PlaybackCallback

/**
 * A stream shown in a window: sound, capture, recording, zoom and the time in the picture.
 */
interface IPlayer : IStreamer {
    val playCallback: PlaybackCallback
    var screenCount: Int
    var playStatus: Int
    var videoWidth: Int
    var videoHeight: Int
    /**
     * Built from the two sizes each time it is read, so 1920 and 1080 give "1920x1080".
     */
    val videoSizeString: String get() = "${videoWidth}x$videoHeight"

    fun capturePicture(filePath: String, thumbnailPath: String): Boolean
    fun capture(filePath: String): Boolean
    fun openSound(): Boolean
    fun closeSound(): Boolean
    fun isSoundOpen(): Boolean
    fun setSoundOpen(open: Boolean)
    fun getOSDTime(): Calendar?
    fun getStreamFlow(): Long
    fun isHard(): Boolean
    fun switchToHard(isHard: Boolean): Boolean
    fun setDisplayRegion(isOpen: Boolean, destinationRect: RectF?, clientRect: RectF?)
    fun setPlaySurface(surface: Any?)
    fun setPosInfoOverlayFontPath(path: String)
    fun setPosInfoSubType(posType: Int)
    fun startRecord(filePath: String, thumbnailPath: String)
    fun stopRecord()
}

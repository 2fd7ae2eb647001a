package com.ys.ezplayer.player

import android.os.Handler

/**
 * One stream of the stream library: its handler for the app's messages and how it reached the
 * device.
 */
interface IStreamer {
    var playType: Int
    var handler: Handler?

    fun start()
    fun stop()
    fun setAbort()
    fun isPlayByNetSDK(): Boolean
}

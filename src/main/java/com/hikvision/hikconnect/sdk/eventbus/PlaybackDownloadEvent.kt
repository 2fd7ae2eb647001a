package com.hikvision.hikconnect.sdk.eventbus

/**
 * Tells the download page how a recording download went: the player's message type (125 when it
 * finished) with its error code, and the camera it was for when known.
 */
class PlaybackDownloadEvent @JvmOverloads constructor(
    val type: Int,
    val errorCode: Int,
    val deviceSerial: String? = null,
    val channelNo: Int = -1
) {
    var downloadFinished = false
}

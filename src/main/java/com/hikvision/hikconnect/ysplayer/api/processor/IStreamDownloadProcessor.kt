package com.hikvision.hikconnect.ysplayer.api.processor

/**
 * Downloads a cloud recording as a raw stream; the data and messages go to the callback set on
 * it. Calls answer 0 on success, else an error code.
 */
interface IStreamDownloadProcessor {

    /** What to download and from where. */
    class DownloadParam {
        var serverIp: String? = null
        var serverPort = 0
        var storageVersion = 0
        var videoType = 0
        var fileType = 0
        var offset = 0
        var mode = 0
        var clientId: String? = null
        var fileId: String? = null
        var downloadType = 0
        var startTime: String? = null
        var stopTime: String? = null
        var taskKey: String? = null
        var ticket: String? = null
        var verifyCode: String? = null
    }

    /** Receiver of the downloaded stream. */
    interface Callback

    open class DownloadCallback : Callback

    fun setCallback(callback: Callback): Int
    fun startDownload(param: DownloadParam): Int
    fun stopDownload(): Int
    fun release()
}

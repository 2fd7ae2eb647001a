/*
 * Cloud recording downloads run through one stream client, made when the proxy is built. The
 * caller sets a callback, then starts a download: the file ID, server address and port, and time
 * range go into the client's start parameters before playback starts. Stop and release go to the
 * same client. After release, or when no client was made, each method that returns a code gives
 * 400001.
 */
package com.ys.ezplayer

import com.ez.stream.EZStreamClient
import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor
import com.ys.ezplayer.common.StreamClientManager

/**
 * Cloud recording download through a stream client of the stream library.
 */
class StreamClientProxy : IStreamDownloadProcessor {
    private var client: EZStreamClient? = StreamClientManager.getInstance().ezStreamClientManager.createClient(InitParam())

    /** True once released, or when no client could be made. */
    fun invalid(): Boolean = client == null

    override fun setCallback(callback: IStreamDownloadProcessor.Callback): Int {
        val current = client ?: return 400001
        current.setCallback(StreamClientCallback(callback))
        return 0
    }

    override fun startDownload(param: IStreamDownloadProcessor.DownloadParam): Int {
        val current = client ?: return 400001
        // Null fields become empty strings, and the file ID goes into the device serial slot.
        current.initParam.szDevSerial = param.fileId ?: ""
        current.initParam.szDevIP = param.serverIp ?: ""
        current.initParam.iDevPort = param.serverPort
        current.initParam.szStartTime = param.startTime ?: ""
        current.initParam.szStopTime = param.stopTime ?: ""
        return current.startPlayback()
    }

    override fun stopDownload(): Int = client?.stopPlayback() ?: 400001

    override fun release() {
        client?.release()
        // Clearing the reference makes later calls return 400001 instead of reaching a released
        // client.
        client = null
    }
}

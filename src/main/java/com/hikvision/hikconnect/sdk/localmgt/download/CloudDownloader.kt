/*
 * Downloads one cloud-stored recording through a stream download processor obtained from the
 * router, writing into a .tmp file beside the task's video path. downloadTo builds the parameters
 * from the task's cloud file, registers a StreamCallback that holds this downloader, opens the
 * sink and starts the processor. It then polls every 200 ms until running turns false or the
 * task's retryCount leaves 1, and finally stops the processor. Failures before the download starts
 * set errorCode and throw IOException.
 */
package com.hikvision.hikconnect.sdk.localmgt.download

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.exception.EZStreamClientException
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor

import java.io.File
import java.io.IOException
import java.util.Calendar

import okio.Okio

import unnamed.CommonHelpers
import unnamed.Logger2
import unnamed.StringUtils2

open class CloudDownloader() : Downloader() {

    /**
     * This is fetched again on each downloadTo call and is null when the router yields no provider
     * or the provider yields no processor.
     */
    var streamDownloadProcessor: IStreamDownloadProcessor? = null

    @Throws(IOException::class)
    override fun downloadTo(path: String?) {
        Logger2.logWarn("CloudDownloader", task.cloudFile.fileId + " startDownload:" + path)
        // The lookup runs on every call, so a missing provider or processor ends the attempt with
        // errorCode 400001 just below.
        val iProcessorProvider = ARouter.getInstance()
            .navigation(IPlayerProcessorProvider::class.java)
        streamDownloadProcessor = iProcessorProvider?.streamDownloadProcessor()
        val videoDownLoader = streamDownloadProcessor
        if (videoDownLoader == null) {
            errorCode = 400001
            throw IOException("EZStreamClientManager().createCASClient() 失败..." + errorCode)
        } else {
            val param: IStreamDownloadProcessor.DownloadParam = IStreamDownloadProcessor.DownloadParam()
            // downLoadPath is split at colons and trailing empty parts are dropped. For example
            // "relay:6500" gives two parts, and the host goes through toIpAddress when it is not
            // an IP literal. "relay:" gives one part and is ignored, as is any count other than
            // two.
            val ssRedirect = task.cloudFile.downLoadPath
            if (ssRedirect != null && ssRedirect != "") {
                val ips = ssRedirect.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (ips.size == 2) {
                    if (!Utils.isIpAddress(ips[0])) {
                        param.serverIp = StringUtils2.toIpAddress(ips[0])
                    } else {
                        param.serverIp = ips[0]
                    }
                    // A non-numeric port leaves serverPort at whatever DownloadParam starts with.
                    if (Utils.isNumeric((ips[1]))) {
                        param.serverPort = ips[1].toInt()
                    }
                }
            }
            param.storageVersion = task.cloudFile.storageVersion
            param.videoType = task.cloudFile.videoType
            // A null, empty or malformed downLoadPath reaches this check with no server ip and
            // ends the attempt with 389996.
            if (param.serverIp == null) {
                errorCode = 389996
                throw IOException("cas 服务器信息为空$errorCode")
            }
            CommonHelpers.logBuilderWithInt(
                StringBuilder().append(param.serverIp)
                    .append(":"), param.serverPort,
                "CloudDownloader"
            )
            var result: Int
            // setCallback's result is kept, so a nonzero value skips startDownload and is reported
            // below as a start failure.
            result = videoDownLoader.setCallback(callback)
            val startTime = Calendar.getInstance()
            val stopTime = Calendar.getInstance()
            startTime.timeInMillis = task.cloudFile.startTime
            stopTime.timeInMillis = task.cloudFile.stopTime
            param.fileType = 1
            param.offset = 0
            param.mode = 1
            param.clientId = ""
            param.fileId = task.cloudFile.fileId
            param.downloadType = 2
            param.startTime = formatTime(startTime)
            param.stopTime = formatTime(stopTime)
            // For example, serial ABC123 on channel 1 gives taskKey "ABC123_1".
            param.taskKey =
                task.cloudFile.deviceSerial + "_" + task.channelNo
            // The current SDK session id is appended to a fixed prefix.
            param.ticket = "hik\$shipin7#1#USK#" + YSNetSDK.getInstance().getSessionId()
            param.verifyCode = ""
            Logger2.logDebug(
                "CloudDownloader",
                param.startTime + "  " + param.stopTime + "  " + param.taskKey
            )
            // Unless running is true and retryCount is 1, the method returns here without starting
            // or stopping the processor and without touching any file.
            if (running) {
                if (task.retryCount == 1) {
                    Logger2.logWarn(
                        "CloudDownloader",
                        task.cloudFile.fileId + " startDownloadFromCloud"
                    )
                    // Each start writes a fresh .tmp file: an old one is deleted, the parent
                    // folder is created if it is absent, and any earlier tempFile is removed.
                    outputFile = File(task.videoPath + ".tmp")
                    if (outputFile!!.exists()) {
                        outputFile!!.delete()
                    }
                    if (!outputFile!!.parentFile.exists()) {
                        outputFile!!.parentFile.mkdirs()
                    }
                    val tmp = tempFile
                    if (tmp != null && tmp.exists()) {
                        tmp.delete()
                    }
                    // A sink left from an earlier attempt is closed before an appending sink is
                    // opened on the new output file.
                    sink?.close()
                    sink = Okio.buffer(Okio.appendingSink(outputFile!!))
                    if (result == 0) {
                        result = videoDownLoader.startDownload(param)
                    }
                    if (result != 0) {
                        errorCode = EZStreamClientException.convertErrorCode(result)
                        Logger2.logWarn(
                            "CloudDownloader",
                            task.cloudFile.fileId + " startDownloadFromCloud fail:" + errorCode
                        )
                        throw IOException("启动云存储下载失败..." + errorCode)
                    }
                    // This thread blocks while the processor runs. The wait ends when running goes
                    // false or retryCount moves away from 1, which DownloadHelper.cancelTask does
                    // by setting 4 on a running task. Interrupts are only logged, and the loop
                    // continues.
                    while (running && task.retryCount == 1) {
                        try {
                            Thread.sleep(200)
                        } catch (ie: InterruptedException) {
                            Logger2.logInfo("CloudDownloader", ie.toString())
                        }
                    }
                    Logger2.logWarn(
                        "CloudDownloader",
                        task.cloudFile.fileId + " stopDownloadFromCloud start"
                    )
                    // A failed stop only records errorCode and logs it. It does not throw.
                    val stopResult = videoDownLoader.stopDownload()
                    if (stopResult != 0) {
                        errorCode = EZStreamClientException.convertErrorCode(stopResult)
                        Logger2.logWarn(
                            "CloudDownloader",
                            task.cloudFile.fileId + " stopDownloadFromCloud fail:" + errorCode
                        )
                    }
                }
            }
        }
    }

    /**
     * The callback is built once per downloader and passed to setCallback on every downloadTo.
     */
    private val callback: IStreamDownloadProcessor.DownloadCallback = StreamCallback(this)

    /** Hands the stream client's data and messages to [downloader]. */
    class StreamCallback(val downloader: CloudDownloader) : IStreamDownloadProcessor.DownloadCallback()

}

/*
 * Receives stream events for one cloud file download and drives the CloudDownloader state stored
 * on its task. Data chunks are written through the downloader, and a progress callback fires each
 * time the percentage rises by at least one point. The end signal closes the output, converts it
 * to MP4, copies it to the album folder, registers it with the media scanner and updates the file
 * database. The task's retryCount field acts as the state: events are handled only while it equals
 * 1, failures set it to 6 and a finished download sets it to 3.
 */
package com.ys.ezplayer

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.stream.EZStreamCallback
import com.hikvision.hikconnect.sdk.cloud.CloudPlayPasswordRepository
import com.hikvision.hikconnect.sdk.exception.EZStreamClientException
import com.hikvision.hikconnect.sdk.localmgt.download.CloudDownloader
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.hikvision.hikconnect.utils.file.FileUtil
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor
import java.io.File
import java.io.IOException
import unnamed.AppContext
import unnamed.Logger2
import unnamed.MediaScanner

/**
 * Every callback method casts the wrapped callback to CloudDownloader.StreamCallback to reach its
 * downloader.
 */
class StreamClientCallback(
    /**
     * 实际为CloudDownloader.StreamCallback的实例
     */
    private val callback: IStreamDownloadProcessor.Callback
) : EZStreamCallback {
    /**
     * Type 1 is the header, type 2 is body data and type 100 marks the end; other types are
     * ignored. bean.duration accumulates the bytes received, and downloader.retryCount holds the
     * last reported percentage.
     */
    override fun onDataCallBack(iRecvDataType: Int, pRecvData: ByteArray, iDataLen: Int) {
        //需要强转
        val downloader = (callback as CloudDownloader.StreamCallback).downloader
        val bean = downloader.task
        if (bean.retryCount != 1) {
            return
        }
        if (1 == iRecvDataType) {
            Logger2.logDebug("Downloader", bean.cloudFile.fileId + " data head")
            // The header resets the reported percentage to 0 before its bytes are counted.
            downloader.retryCount = 0
            downloader.startSave(pRecvData, iDataLen)
            bean.duration += iDataLen.toLong()
            // 更新进度
            if (bean.duration * 1.0f * 100 / bean.cloudFile.fileSize - downloader.retryCount >= 1) {
                // Example: with a fileSize of 1000, a duration of 25 and a last report of 0, the
                // check gives 2.5 - 0 ≥ 1, so the percentage is stored as 2 and onProgress fires.
                downloader.retryCount =
                    (bean.duration * 1.0f * 100.toInt() / bean.cloudFile.fileSize).toInt()
                downloader.listener.onProgress(bean, bean.duration, bean.cloudFile.fileSize)
                Logger2.logDebug(
                    "Downloader",
                    bean.cloudFile.fileId + " percent:" + downloader.retryCount + "%"
                )
            }
        } else if (2 == iRecvDataType) {
            downloader.startSave(pRecvData, iDataLen)
            bean.duration += iDataLen.toLong()
            // 更新进度
            if (bean.duration * 1.0f * 100 / bean.cloudFile.fileSize - downloader.retryCount >= 1) {
                // Same progress step as for the header. A percentage rise smaller than one point
                // updates the duration but reports nothing.
                downloader.retryCount =
                    (bean.duration * 1.0f * 100.toInt() / bean.cloudFile.fileSize).toInt()
                downloader.listener.onProgress(bean, bean.duration, bean.cloudFile.fileSize)
                Logger2.logDebug(
                    "Downloader",
                    bean.cloudFile.fileId + " percent:" + downloader.retryCount + "%,complete " + bean.duration + "/" + bean.cloudFile.fileSize
                )
            }
        } else if (iRecvDataType == 100) {
            // 收到结束信号
            if (bean.duration == 0L) {
                // If no bytes were counted, the end signal only logs a warning and leaves the
                // state at 1.
                Logger2.logWarn(
                    "CloudDownloader",
                    downloader.task.cloudFile.fileId + " wait STREAM_TYPE_END"
                )
            } else {
                try {
                    //停止文件写入
                    downloader.sink?.also {
                        //flush,避免文件写入不完整问题
                        it.flush()
                        it.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // If flushing or closing fails, the task is marked as failed and conversion is
                    // skipped.
                    bean.retryCount = 6
                    return
                }

                // 获取解密信息
                var playToken: String? = null
                val checksum = bean.cloudFile.keyChecksum
                // A password is looked up only for encrypted files with a non-empty keyChecksum.
                // An empty lookup result falls back to "", which is then passed to the converter.
                if (bean.cloudFile.crypt != 0) {
                    if (!TextUtils.isEmpty(checksum)) {
                        playToken =
                            CloudPlayPasswordRepository.instance.getValidPassword(
                                bean.cloudFile.deviceSerial,
                                bean.cloudFile.checksum
                            )
                        if (TextUtils.isEmpty(playToken)) {
                            Logger2.logDebug(
                                "Downloader",
                                bean.cloudFile.seqId.toString() + " 下载云存储 startSave 错误..."
                            )
                            Logger2.logDebug(
                                "Downloader",
                                bean.cloudFile.seqId.toString() + " 未解密 云存储下载..."
                            )
                            playToken = ""
                        }
                    }
                }
                // The converter reads from outputFile and writes to tempFile, which sits at
                // bean.videoPath.
                downloader.tempFile = File(bean.videoPath)
                if (!downloader.outputFile!!.parentFile.exists()) {
                    downloader.outputFile!!.parentFile.mkdirs()
                }
                val service = ARouter.getInstance().navigation(
                    IPlayerCommonApi::class.java
                )
                Logger2.logDebug(
                    "Downloader",
                    "download finish, mRawRecordFile.getPath() = " + downloader.outputFile!!.path
                )
                Logger2.logDebug(
                    "Downloader",
                    "download finish, mTargetRecordFile.getPath() = " + downloader.tempFile!!.path
                )
                // If no IPlayerCommonApi service is found, the conversion is skipped. tempFile
                // then usually does not exist, so the copy block is passed over.
                service?.transToMp4(
                    downloader.outputFile!!.path,
                    downloader.tempFile!!.path,
                    playToken,
                    false
                )
                if (downloader.tempFile!!.exists()) {
                    val finalPath = bean.folderPath
                    Logger2.logDebug(
                        "Downloader",
                        "download finish, mTargetRecordFile = " + downloader.tempFile!!.path
                    )
                    Logger2.logDebug(
                        "Downloader",
                        "download finish, bean.getAlbumFilePath() = " + bean.folderPath
                    )
                    try {
                        try {
                            // Copies the converted file to bean.folderPath.
                            FileUtil.copyFile(downloader.tempFile, File(finalPath))
                        } catch (e2: IOException) {
                            Logger2.logError(
                                "Downloader",
                                "download finish, copyFile failed",
                                e2
                            )
                            e2.printStackTrace()
                            bean.retryCount = 6
                            // This return still runs the finally block below, so the temp file is
                            // deleted and a scan is requested even when the copy fails. The
                            // database update and the state 3 are skipped.
                            return
                        }
                    } finally {
                        Logger2.logInfo(
                            "Downloader",
                            "download finish, mTargetRecordFile.delete()."
                        )
                        downloader.tempFile!!.delete()
                        MediaScanner(downloader.configManager.context).scanFile(finalPath, "video/mp4")
                    }
                }
                Logger2.logDebug(
                    "Downloader",
                    bean.cloudFile.fileId + " receiveEnd .."
                )
                Logger2.logDebug(
                    "Downloader",
                    "finishDownload, updateImageDatabase bean.getFilePath()=" + bean.videoPath + ", bean.getAlbumFilePath()=" + bean.folderPath
                )
                // The image database is updated whether or not the conversion succeeded.
                val count =
                    DatabaseUtil.updateFileState(
                        AppContext.instance.context,
                        bean.folderPath, 1, true
                    )
                Logger2.logDebug("Downloader", "update .." + count)
                // State 3 is set after the database update, even if the converted file was never
                // produced.
                bean.retryCount = 3
            }
        }
    }

    override fun onMessageCallBack(iMsgType: Int, iErrorCode: Int) {
        //需要强转
        val downloader = (callback as CloudDownloader.StreamCallback).downloader
        val task = downloader.task
        if (task.retryCount != 1) {
            return
        }
        // Only message type 1 is handled. The raw code is converted, kept on the downloader and
        // the task is marked as failed.
        if (iMsgType == 1) {
            val errorCode: Int = EZStreamClientException.convertErrorCode(iErrorCode)
            downloader.errorCode = errorCode
            task.retryCount = 6
            Logger2.logInfo(
                "Downloader",
                task.cloudFile.fileId + " onMessageCallBack 云存储下载出错.. " + errorCode
            )
        }
    }

    override fun onStatisticsCallBack(iStatisticsType: Int, pStatisticsData: String) {
        // The cast is this method's only effect; the statistics data is ignored, and a callback of
        // another type makes the cast throw.
        if ((callback as CloudDownloader.StreamCallback) == null) {
            throw NullPointerException()
        }
    }
}

/*
 * Downloads a recorded time range from one device channel into a local MP4, with a JPEG thumbnail
 * beside it. The caller sets the task parameters with setDownloadParam and then calls start. start
 * prepares the file paths and empty placeholder files, then hands off to playExecutor, which
 * builds an EZDownloader and starts it. Downloader events come back through onError and onInfo. A
 * finish event runs onDownloadSuccess, which tears the downloader down, converts the raw file,
 * copies it to the final path and reports the result. ezDownloader and downloading are guarded by
 * the instance monitor, which start, stop and their executor tasks all lock.
 */
package com.ys.ezplayer.remoteplayback

import android.content.Context
import android.os.Handler
import com.ez.downloader.EZDownloader
import com.ez.player.EZMediaPlayer.MediaError
import com.ez.player.EZMediaPlayer.MediaInfo
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor.DownloadCallback
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor.DownloadTaskParams
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.player.Streamer
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.TransformUtils
import com.ys.ezplayer.utils.Utils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaDownload(context: Context, deviceInfo: DeviceParam, cameraInfo: CameraParam) :
    Streamer(context, deviceInfo, cameraInfo, 3), IMediaDownloadProcessor {
    private val mStreamClientManager: StreamClientManager = StreamClientManager.getInstance()
    /**
     * Set true by start before its task is queued, and cleared synchronously by stop. The queued
     * task checks it, so a stop that lands before the task runs prevents the download.
     */
    private var downloading = false
    /**
     * Non-null only from createInitParam until teardown. start rejects a second call while it is
     * set, so each instance runs at most one download at a time.
     */
    private var ezDownloader: EZDownloader? = null

    private var downloadParam: DownloadTaskParams? = null
    private var downloadCallback: DownloadCallback? = null

    /**
     * Built once in init and attached to each new downloader by setPlayerCallback.
     */
    private var mOnMsgCallBack: EZDownloader.OnMsgCallBack? = null

    init {
        initDownloadCallback()
    }

    /**
     * Needs downloadParam with non-null startTime and stopTime. sdkInitParam is rebuilt from
     * scratch on every call, so nothing carries over from an earlier download.
     */
    private fun createInitParam() {
        LogHelper.d(
            TAG, "${deviceID}/${channelNo} createEZDownloader , LastLoginStatus:"
                    + deviceInfo!!.lastLoginStatus
        )
        sdkInitParam = null
        sdkInitParam = InitParamConverter.convertStreamInitParam(
            deviceInfo!!, cameraInfo!!, 5
        )
        sdkInitParam!!.szStartTime =
            formatDateToString(Date(downloadParam!!.startTime!!), "yyyyMMdd'T'HHmmss'Z'")
        sdkInitParam!!.szStopTime =
            formatDateToString(Date(downloadParam!!.stopTime!!), "yyyyMMdd'T'HHmmss'Z'")
        // The downloader writes into tmpPath, which initParams set to the converted path plus
        // ".tmp".
        ezDownloader =
            EZDownloader(
                mStreamClientManager.ezStreamClientManager, sdkInitParam, downloadParam!!.tmpPath
            )
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII on any device. The time zone is the device default,
     * and the quoted 'T' and 'Z' are literal characters, not a zone conversion.
     */
    private fun formatDateToString(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.ENGLISH).format(date)
    }

    /**
     * Tag text that ties log lines to this instance and its camera.
     */
    private val info: String
        get() = "MediaDownload#" +
                hashCode() +
                "#[" +
                cameraInfo!!.deviceSerial +
                '-' +
                cameraInfo!!.channelNo +
                ']'

    /**
     * Routes the downloader's callbacks into this class's onError and onInfo overrides.
     */
    private fun initDownloadCallback() {
        mOnMsgCallBack = object : EZDownloader.OnMsgCallBack {
            override fun onError(mediaError: MediaError, detailErrorCode: Int) {
                this@MediaDownload.onError(mediaError, detailErrorCode)
            }

            override fun onInfo(mediaInfo: MediaInfo) {
                this@MediaDownload.onInfo(mediaInfo)
            }

        }
    }

    /**
     * Returns false, after sending the error message, when the paths or the placeholder files cannot
     * be set up.
     */
    private fun initParams(): Boolean {
        // Fills in the output paths from getDownloadFilePath, whose result gives the file base at
        // [0], the thumbnail base at [1] and the temp base at [2]. For example, a temp base "/d/a"
        // gives convertedPath "/d/a.mp4" and tmpPath "/d/a.mp4.tmp". If any entry is null, 400001
        // is sent.
        var pictureFile: File? = null
        var success = true
        // When create is false, an existing non-empty filePath serves as the base for the derived
        // paths. An empty filePath leaves all paths as they are.
        if (!downloadParam?.create!!) {
            if (downloadParam?.filePath != null && !downloadParam!!.filePath!!.isEmpty()) {
                val result = downloadParam?.cameraParam!!.getDownloadFilePath(
                    downloadParam!!.filePath!!
                )
                val filePath: String?
                val tmpPath: String?
                val thumbnailsPath: String?
                if (result[0] == null || result[1] == null || result[2] == null) {
                    sendMessage(400001)
                    return false
                }
                filePath = result[0]!! + ".mp4"
                tmpPath = result[2]!! + ".mp4"
                thumbnailsPath = result[1]!! + ".jpeg"
                downloadParam?.filePath = filePath
                downloadParam?.tmpPath = "$tmpPath.tmp"
                downloadParam?.convertedPath = tmpPath
                downloadParam?.thumbnailsPath = thumbnailsPath
            }
        } else {
            // createTime is stamped only once, so a repeated start derives the same paths from it.
            if (downloadParam != null && downloadParam!!.createTime == 0L) {
                downloadParam!!.createTime = System.currentTimeMillis()
            }
            // Paths are derived again only when no file exists at filePath yet.
            if (!Utils.isFileExists(downloadParam?.filePath)) {
                val result = downloadParam!!.cameraParam!!.getDownloadFilePath(
                    downloadParam!!.createTime
                )
                val filePath: String?
                val tmpPath: String?
                val thumbnailsPath: String?
                if (result[0] == null || result[1] == null || result[2] == null) {
                    sendMessage(400001)
                    return false
                }
                filePath = result[0]!! + ".mp4"
                tmpPath = result[2]!! + ".mp4"
                thumbnailsPath = result[1]!! + ".jpeg"
                downloadParam!!.filePath = filePath
                downloadParam!!.tmpPath = "$tmpPath.tmp"
                downloadParam!!.convertedPath = tmpPath
                downloadParam!!.thumbnailsPath = thumbnailsPath
            }
        }
        // Clears leftovers from an earlier attempt so the downloader and the conversion start from
        // nothing. filePath is then recreated below as an empty placeholder.
        Utils.deleteFile(downloadParam!!.tmpPath)
        Utils.deleteFile(downloadParam!!.convertedPath)
        Utils.deleteFile(downloadParam!!.filePath)
        var thumbnailFile: File? = null
        if (downloadParam?.filePath != null) {
            pictureFile = File(downloadParam!!.filePath!!)
            if (!pictureFile.exists()) {
                try {
                    pictureFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    success = false
                }
            }
        }
        if (downloadParam?.thumbnailsPath != null) {
            thumbnailFile = File(downloadParam!!.thumbnailsPath!!)
            // If a playback snapshot exists, it is copied over the thumbnail. Otherwise an empty
            // thumbnail file is created.
            val playPicture = File(downloadParam!!.thumbnailsPathByPlay ?: "")
            if (playPicture.exists()) {
                playPicture.copyTo(thumbnailFile, true)
            } else {
                if (!thumbnailFile.exists()) {
                    try {
                        thumbnailFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        success = false
                    }
                }
            }
        }
        // On any file-creation failure, both placeholders are removed and 400042 is reported.
        if (!success) {
            if (pictureFile != null && !pictureFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail")
            }
            if (thumbnailFile != null && !thumbnailFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail")
            }
            sendMessage(400042)
        }
        return success
    }

    /**
     * Only the converted file is removed here; tmpPath and the filePath placeholder stay.
     */
    private fun onDownloadError() {
        LogHelper.e(TAG, "MediaDownload onDownloadError. $info")
        Utils.deleteFile(downloadParam!!.convertedPath)
    }

    private fun onDownloadSuccess() {
        LogHelper.d(TAG, "MediaDownload onDownloadSuccess. $info")
        // The downloader is taken and nulled under the lock, so only one of this method and stop's
        // task tears it down. If it is already gone because a stop happened, nothing is reported.
        val downloader = synchronized(this) {
            val current = ezDownloader ?: return
            ezDownloader = null
            current
        }
        // Stop and destroy run outside the lock, on the reference taken above.
        downloader.stopDownload()
        downloader.destroy()

        val param = downloadParam!!

        var success = true
        // An empty raw file means no data arrived, so every output is deleted and the result is a
        // failure.
        if (Utils.isFileEmpty(param.tmpPath)) {
            Utils.deleteFile(param.tmpPath)
            Utils.deleteFile(param.convertedPath)
            Utils.deleteFile(param.filePath)
            success = false
        } else {
            TransformUtils.transToMp4(param.tmpPath!!, param.convertedPath!!, deviceInfo!!.password, true)
        }

        // An empty conversion output also counts as a failure.
        if (Utils.isFileEmpty(param.convertedPath)) {
            Utils.deleteFile(param.convertedPath)
            success = false
        }

        val tmpFile = File(param.convertedPath!!)
        try {
            // The copy is always attempted, and "&& success" keeps any earlier failure. If
            // copyFile throws, success keeps its prior value. The converted file is deleted in all
            // cases.
            success = Utils.copyFile(tmpFile, File(param.filePath!!)) && success
        } catch (e: IOException) {
            e.printStackTrace();
        } finally {
            tmpFile.delete()
        }

        // 125 reports success; 126 carries the detail code 250255 on failure.
        if (success) {
            sendMessage(125)
        } else {
            Utils.deleteFile(param.convertedPath)
            sendMessage(126, 250255)
        }

        // Both the camera and the callback receive the same path and result, but only when
        // cameraInfo is non-null.
        cameraInfo?.let {
            it.onDownloadSuccess(param.filePath!!, param.thumbnailsPath!!, success)
            downloadCallback?.onDownloadResult(param.filePath!!, param.thumbnailsPath!!, success)
        }
    }

    private fun releaseDownloader() {
        ezDownloader?.destroy()
        ezDownloader = null
    }

    private fun setPlayerCallback() {
        ezDownloader!!.setMsgCallback(mOnMsgCallBack)
    }

    private fun clearPlayerCallback() {

    }

    /**
     * If the base class does not handle the detail code, the download is stopped and false is
     * returned.
     */
    override fun onDetailError(detailErrorCode: Int): Boolean {
        val handle = super.onDetailError(detailErrorCode)
        if (!handle) {
            stop()
            return false
        }
        return true
    }

    /**
     * Order matters here: stop only queues teardown, onDownloadError removes the converted file,
     * and then the base class reports the error.
     */
    override fun onError(error: MediaError?, detailErrorCode: Int) {
        LogHelper.e(TAG, "MediaDownload onError " + error?.name +". " + info)
        stop()
        onDownloadError()
        super.onError(error, detailErrorCode)
    }

    /**
     * The base class sees every event first; only the finish event triggers the completion path.
     */
    override fun onInfo(info: MediaInfo?) {
        LogHelper.e(TAG, "MediaDownload onInfo " + info + ". " + this.info)
        super.onInfo(info)
        when (info) {
            MediaInfo.MEDIA_INFO_PLAYING_FINISH -> {
                onDownloadSuccess()
            }
            else -> {}
        }
    }

    /**
     * Play failures are reported as download failures, with message 126 and the given code.
     */
    override fun sendPlayFailMsg(errorCode: Int) {
        LogHelper.e(TAG, "MediaDownload sendPlayFailMsg errorCode=" + errorCode + ". " + info)
        sendMessage(126, errorCode)
        LogHelper.d(TAG, "$deviceID/$channelNo sendDownloadFailMsg:$errorCode")
    }

    override fun setCallbackHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * Must be called before start, which otherwise throws 400001.
     */
    override fun setDownloadParam(downloadParam: DownloadTaskParams, downloadCallback: DownloadCallback) {
        this.downloadParam = downloadParam
        this.downloadCallback = downloadCallback
    }

    /**
     * Checks run in this order: an active downloader or missing parameters throws 400001, an abort
     * returns silently, no network throws 400012, and an initParams failure returns after its own
     * message was sent.
     */
    @Synchronized
    @Throws(PlayerException::class)
    override fun start() {
        if (ezDownloader != null || downloadParam == null) {
            throw PlayerException(400001)
        }

        if (isAbort) {
            return
        }

        if (!NetworkHelper.getInstance().isAvailable) {
            throw PlayerException(400012)
        }
        if (!initParams()) {
            return
        }
        downloading = true
        playExecutor.execute {
            synchronized(this@MediaDownload) {
                LogHelper.d(TAG) { "$deviceID/$channelNo start download" }
                // 102 is sent before the downloader is built.
                sendMessage(102, 0)
                createInitParam()
                // stop returns early without queuing anything while ezDownloader is still null.
                // This check is what honours a stop that came between start returning and this
                // task running.
                if (isAbort || !downloading) {
                    releaseDownloader()
                    return@execute
                }
                if (ezDownloader == null) {
                    return@execute
                }
                setPlayerCallback()
                LogHelper.d(TAG, "startTime:" + downloadParam!!.startTime + ", stopTime:" + downloadParam!!.stopTime)
                // An abort is checked again just before the blocking start call.
                if (isAbort) {
                    releaseDownloader()
                    return@execute
                }
                var result = ezDownloader!!.startDownload()
                LogHelper.d(TAG, "MediaDownload startDownload . $info")
                LogHelper.d(TAG, "DownloadTaskParams == > " + downloadParam?.describe())
                // onDownloadStartSuccess fires only while create is true. create is then cleared,
                // so a later start takes the branch of initParams that derives paths from
                // filePath.
                cameraInfo?.let {
                    if (downloadParam?.create!!) {
                        it.onDownloadStartSuccess(
                            downloadParam!!.filePath!!, downloadParam!!.thumbnailsPath!!,
                            downloadParam!!.createTime, downloadParam!!.startTime!!, downloadParam!!.stopTime!!
                        )
                        downloadParam!!.create = false
                    }
                }
                // A non-zero start code is offset into the 26xxxx range, for example 5 becomes
                // 260005.
                if (result != 0) {
                    sendMessage(126, result + 260000)
                }
                LogHelper.d(TAG, "$deviceID/$channelNo startPlay done")

            }
        }
    }

    /**
     * Acts only while downloading is true, and clears it at once. If no downloader exists yet, it
     * returns and relies on the start task's check. Otherwise teardown is queued on playExecutor
     * behind any pending start task.
     */
    @Synchronized
    override fun stop() {
        LogHelper.e(TAG, "MediaDownload stop(). $info")
        if (!downloading) {
            return
        }
        downloading = false
        if (ezDownloader == null) {
            return
        }
        playExecutor.execute {
            synchronized(this@MediaDownload) {
                // Checked again inside the task, since the downloader may be gone by the time this
                // runs.
                if (ezDownloader == null) {
                    return@execute
                }

                clearPlayerCallback()
                ezDownloader!!.stopDownload()
                LogHelper.d(TAG, "$deviceID/$channelNo stopDownload")
                ezDownloader!!.destroy()
                ezDownloader = null
                LogHelper.d(TAG, "$deviceID/$channelNo stopDownload destroy")
            }
        }
    }

    companion object {
        const val TAG: String = "MediaDownload"
    }
}

/*
 * Runs one playback media download at a time through a player processor obtained via ARouter. A
 * shared state field tracks the download, and other code reads it through isDownloading.
 * startDownload validates the parameters, gets a processor, refuses if a download is already
 * running, then stores the processor and parameters and starts it. Each failure is reported as a
 * message code on the main-looper handler, which is also handed to the processor. The handler
 * turns every code into a PlaybackDownloadEvent posted on EventBus, and updates state for the
 * finish and abnormal-stop codes.
 */
package com.hikvision.hikconnect.playback.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.utils.file.FileUtil
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import org.greenrobot.eventbus.EventBus
import unnamed.AppContext
import unnamed.Logger2

object MediaDownloadManager {

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread sends
     * the code.
     */
    class DownloadHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Logger2.logDebug("MediaDownloadManager", "ErrorCode: ${msg.what}, ErrorCodeSub: ${msg.arg1}")
            // taskParams is set only when a download is accepted, so an early 400001 still carries
            // the serial and channel of a previously started task, if there was one.
            val event = taskParams?.cameraParam?.let {
                PlaybackDownloadEvent(
                    msg.what,
                    msg.arg1,
                    taskParams?.cameraParam!!.deviceSerial,
                    taskParams?.cameraParam!!.channelNo
                )
            } ?: PlaybackDownloadEvent(msg.what, msg.arg1)
            // 125 marks the download as finished; 112, 126 and the local error 400001 stop the processor
            when (msg.what) {
                125 -> {
                    state = STATE_FINISHED
                    event.downloadFinished = true
                }
                112,
                400001,
                126 -> {
                    // Stops the last accepted processor, not necessarily the one that failed
                    // setup.
                    processor?.stop()
                    state = STATE_ABNORMAL_STOP
                }
                else -> {}
            }
            EventBus.getDefault().post(event)
        }
    }

    private const val STATE_STOP = 0
    private const val STATE_DOWNLOADING = 1
    private const val STATE_FINISHED = 2
    private const val STATE_ABNORMAL_STOP = 3

    /**
     * Holds one of the four constants above; only STATE_DOWNLOADING makes isDownloading true.
     */
    var state = STATE_STOP

    private val TAG = "MediaDownloadManager"
    fun isDownloading(): Boolean {
        return state == STATE_DOWNLOADING
    }

    private var processor: IMediaDownloadProcessor? = null
    private val handler = DownloadHandler()
    var taskParams: IMediaDownloadProcessor.DownloadTaskParams? = null

    /**
     * With a null callback, the processor's result is dropped.
     */
    class DownloadCallbackAdapter(private val callback: DownloadCallback?) : IMediaDownloadProcessor.DownloadCallback {
        override fun onDownloadResult(filePath: String, thumbnailPath: String, success: Boolean) {
            callback?.run {
                onDownloadComplete(filePath, thumbnailPath, success)
            }
        }
    }

    fun interface DownloadCallback {
        fun onDownloadComplete(filePath: String, thumbnailPath: String, success: Boolean)
    }

    fun startDownload(downloadParams: IMediaDownloadProcessor.DownloadTaskParams, callback: DownloadCallback?) {
        val device = downloadParams.deviceParam
        val camera = downloadParams.cameraParam
        if (camera == null || device == null) {
            // 400001 is the local code for any setup failure in this method.
            handler.sendEmptyMessage(400001)
            return
        }

        var processor: IMediaDownloadProcessor? = null
        try {
            val arouter = ARouter.getInstance().navigation(IPlayerProcessorProvider::class.java)
            processor = arouter?.mediaDownloadProcessor(
                AppContext.instance.context,
                device,
                camera
            )
        } catch (_: IllegalArgumentException) {}

        if (processor == null) {
            handler.sendEmptyMessage(400001)
            return
        }

        processor.setCallbackHandler(handler)
        // When busy, the freshly created processor is stopped and discarded, and the running one
        // stays in the field.
        if (isDownloading() || downloadParams.cameraParam == null || downloadParams.deviceParam == null) {
            processor.stop()
            handler.sendEmptyMessage(400001)
            return
        } else {
            // Kept only once the busy check passes, so a running download keeps its processor.
            this.processor = processor
            taskParams = downloadParams
            processor.setDownloadParam(downloadParams, DownloadCallbackAdapter(callback))
            if (downloadParams.cameraParam == null) {
                stopDownload()
                handler.sendEmptyMessage(400001)
                return
            }
            Logger2.logDebug(
                TAG,
                "startTime:" + downloadParams.startTime + "   stopTime:" + taskParams?.stopTime
            )
            // Set before start, so isDownloading is already true while start runs.
            state = STATE_DOWNLOADING
            try {
                processor.start()
            } catch (ex: PlayerException) {
                // 文件清理
                if (FileUtil.isFileExist(downloadParams.filePath)) {
                    FileUtil.deleteFile(downloadParams.filePath)
                    Logger2.logInfo(TAG, "pictureFile.delete fail")
                }
                if (FileUtil.isFileExist(downloadParams.thumbnailsPath)) {
                    FileUtil.deleteFile(downloadParams.thumbnailsPath)
                    Logger2.logInfo(TAG, "thumbnailFile.delete fail")
                }
                // stopDownload resets state to STATE_STOP first; if errorCode is 112 or 126, the
                // handler later sets STATE_ABNORMAL_STOP and stops the processor again.
                stopDownload()
                handler.sendEmptyMessage(ex.errorCode)
            }
        }
    }

    fun stopDownload() {
        // Before any download has been accepted, this returns without touching state.
        if (processor == null) {
            return
        } else {
            // The field is not cleared, so a later call stops the same processor again.
            processor?.stop()
        }
        state = STATE_STOP
    }
}

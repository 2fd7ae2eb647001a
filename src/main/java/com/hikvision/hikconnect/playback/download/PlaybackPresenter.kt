/*
 * Drives playback of one camera's recordings for a download page and reports loading progress,
 * play time, cover images and errors to a PlaybackView. startPlayback gets a player through
 * ARouter, searches recorded files asynchronously and then starts play; the player reports back
 * through PlaybackHandler messages, which advance the progress, set playState to 3 and start a 500
 * ms timer that feeds OSD time into the same handler. stopPlayback, called directly or from
 * messages 105, 106 and 120, stops that timer, captures a cover frame and then stops the player.
 * Covers live in a cache file keyed by the camera, with a second copy under a download key.
 */
package com.hikvision.hikconnect.playback.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils
import com.hikvision.hikconnect.utils.file.FileUtil
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import unnamed.AliasNamePresenterContract
import unnamed.AppContext
import unnamed.DownloadPathBuilder
import unnamed.Logger2
import unnamed.NoiseLevelTask
import unnamed.PlaybackProcessor
import unnamed.PlaybackRecordProcessor
import unnamed.PlaybackView

/**
 * 描述	：回放控制类 用于处理播放的所有逻辑，并将播放结果返回给view层
 */
class PlaybackPresenter(mView: PlaybackView) : BasePresenter(mView), AliasNamePresenterContract {
    private val TAG = PlaybackPresenter::class.java.simpleName

    /**
     * Filled from the constructor argument in init; every later use dereferences it with !!.
     */
    private var mView: PlaybackView? = null
    private val context = AppContext.instance.context
    /**
     * Starts at 0; startPlayback sets 1 while it obtains a player and back to 0 if none is made,
     * message 104 and a resume from 4 set 3, stopPlayback sets 2; 4 and 5 are only read here.
     */
    var playState = 0
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**播放结束的时间*/
    private var endTime: Long? = 0L

    private val deviceInfo: DeviceInfoEx
    val cameraInfo: CameraInfoEx
    private val remoteFileSearch: RemoteFileSearch
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the presenter; timer-thread messages and delayed polls are handled there.
     */
    private val handler = PlaybackHandler()
    private var player: PlaybackProcessor? = null

    init {
        mView?.let {
            this.mView = it
        }
        // The activity's static device, camera and search objects must be set before construction;
        // a null one throws here.
        deviceInfo = PlaybackDownloadActivity.deviceInfo!!
        cameraInfo = PlaybackDownloadActivity.cameraInfo!!
        remoteFileSearch = PlaybackDownloadActivity.remoteFileSearch!!
    }

    companion object {

        /**
         * Waits until the file at localPath stops growing, then copies the camera's playback cover
         * to its download cover and reloads the cover without capturing, showing it only when
         * playState is 0.
         */
        fun pollDownloadFile(localPath: String, presenter: PlaybackPresenter, lastSize: Long, endTime: Long) {
            val fileSize = FileUtil.getFileSize(localPath)
            Logger2.logDebug(presenter.TAG, "当前文件大小：" + fileSize)
            // A size counts as settled when two checks 200 ms apart agree and are above zero, e.g.
            // lastSize 5000 then 5000 copies, while 0 then 0 keeps polling.
            if (fileSize > 0 && fileSize == lastSize) {
                val playbackKey = HCImageCacheUtils.getCameraCacheKey(presenter.cameraInfo) + "_playback"
                val playbackCache = DownloadPathBuilder.getInstance()
                val playbackFile = File(playbackCache.cacheDir + "/" + playbackCache.getCacheFileName(playbackKey) + ".0")
                val downloadKey = HCImageCacheUtils.getCameraCacheKey(presenter.cameraInfo) + "_download"
                val downloadCache = DownloadPathBuilder.getInstance()
                val downloadFile = File(downloadCache.cacheDir + "/" + downloadCache.getCacheFileName(downloadKey) + ".0")
                FileUtil.copyFile(playbackFile, downloadFile)
                presenter.captureThumbnail(false, presenter.playState == 0, false)

            } else if (System.currentTimeMillis() - endTime < 2000) {
                Logger2.logDebug(presenter.TAG, "循环调用")
                // Polling continues only while less than 2000 ms have passed since endTime, so a
                // file still changing after that is left alone.
                presenter.scheduleFilePoll(localPath, fileSize, endTime)
            }
        }
    }

    private fun scheduleFilePoll(localPath: String, lastSize: Long, endTime: Long) {
        handler.postDelayed({ pollDownloadFile(localPath, this@PlaybackPresenter, lastSize, endTime) }, 200)
    }

    /**
     * Loads or captures the camera's cover bitmap; capture takes a new frame from the player,
     * updateCover hands the result to the view, and save also copies the frame to the download
     * cover path.
     */
    fun captureThumbnail(capture: Boolean, updateCover: Boolean, save: Boolean) {
        var tempFile: File? = null
        var bitmap: Bitmap? = null
        var coverFile: File? = null
        var exception: Exception?
        try {
            val playbackKey = HCImageCacheUtils.getCameraCacheKey(cameraInfo) + "_playback"
            val playbackCache = DownloadPathBuilder.getInstance()
            coverFile = File(playbackCache.cacheDir + "/" + playbackCache.getCacheFileName(playbackKey) + ".0")
            val downloadKey = HCImageCacheUtils.getCameraCacheKey(cameraInfo) + "_download"
            val downloadCache = DownloadPathBuilder.getInstance()
            val saveFile = File(downloadCache.cacheDir + "/" + downloadCache.getCacheFileName(downloadKey) + ".0")
            // Both cover paths are cacheDir, the cache file name of the camera key plus a suffix,
            // and ".0".
            if (capture) {
                val player = player
                if (player != null) {
                    // The frame is first written to a fresh .tmp file so a failed capture leaves
                    // the existing cover untouched.
                    tempFile = File(coverFile.path + ".tmp")
                    tempFile.delete()
                    tempFile.createNewFile()
                    if (player.capturePicture(tempFile)) {
                        try {
                            bitmap = BitmapFactory.decodeFile(tempFile.path)
                            FileUtil.copyFile(tempFile, coverFile)
                            if (save) {
                                FileUtil.copyFile(tempFile, saveFile)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            tempFile.delete()
                            // If decoding or copying the new frame fails, the previous cover is
                            // decoded instead.
                            bitmap = BitmapFactory.decodeFile(coverFile.path)
                        }
                    }
                }
            } else {
                if (coverFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(coverFile.path)
                }
            }
            exception = null
        } catch (e: Exception) {
            exception = e
        }

        try {
            if (exception == null) {
                if (bitmap == null) {
                    // Covers the cases where no player existed, capture returned false, or the
                    // cover file was missing.
                    bitmap = BitmapFactory.decodeFile(coverFile!!.path)
                }
                if (updateCover) {
                    // The view may receive null here, which clears the shown cover.
                    mView!!.setCoverImage(bitmap)
                }
                if (bitmap == null) {
                    // A cover that cannot be decoded is deleted so it is not offered again.
                    coverFile!!.delete()
                }
                return
            }
        } catch (e: Exception) {
            exception = e
        }

        // Reached when either phase threw; the view is not updated and any temporary frame is
        // removed.
        exception!!.printStackTrace()
        if (tempFile != null) {
            tempFile.delete()
        }
    }

    fun startPlayback(source: String?, startTime: Long?, endTime: Long?) {
        Logger2.logDebug(TAG, "startPlayback: startTime=" + startTime + "   endTime=" + endTime)
        // Calls while a start is pending (1) or playback is running (3) are ignored.
        if (playState == 1 || playState == 3) {
            return
        } else if (!NetworkManager.Companion.getInstance().isNetworkAvailable()) {
            mView!!.showPlayError(400012)
            return
        }
        val player = player
        // With a player already made, state 4 restarts it with the app's sound setting and the OSD
        // timer; state 5 only notifies the view.
        if (player != null && (playState == 4 || playState == 5)) {
            Logger2.logDebug(TAG, "resumePlayback")
            if (playState == 4) {
                playState = 3
                startOsdTimer()
                val player: PlaybackProcessor? = player
                player?.switchSound(AppContext.instance.isSoundOn)
                player?.restartPlay()
            }
            mView!!.handleMessage(null)
            return
        }
        // Marked before the player is requested so a repeated call returns early.
        playState = 1
        //1、获取播放器
        val mPlayer = ARouter.getInstance().navigation(IPlayerProcessorProvider::class.java)?.let {
            it.playbackProcessor(context, deviceInfo, cameraInfo, 3, false)
        }
        if (mPlayer == null) {
            playState = 0
            mView!!.showPlayError(1000003)
            return
        }
        this.player = mPlayer

        //2、开始播放
        //设置降噪等级
        if (!deviceInfo.getDeviceSerial().isNullOrEmpty()){
            // Applies the noise cancelling level kept locally for this device serial and channel.
            val localNoiseLevel = NoiseLevelTask(deviceInfo.getDeviceSerial(),cameraInfo.getChannelNo()).local()
            this.player?.setNoiseCancellingLevel(localNoiseLevel)
        }
        var start: Calendar? = null
        var end: Calendar? = null

        if (startTime != null) {
            start = Calendar.getInstance()
            start.timeInMillis = startTime
        }
        if (endTime != null) {
            end = Calendar.getInstance()
            end.timeInMillis = endTime
        }
        // Stored for the OSD timer, which stops playback once play time reaches it.
        this.endTime = endTime
        val mTask = PlaybackRecordProcessor(handler, remoteFileSearch)
        // Play starts only in the search callback, once the remote and cloud file lists are
        // available for startPlay.
        mTask.searchFileAsync(
            null, false, deviceInfo, cameraInfo, null
        ) {
            this@PlaybackPresenter.player?.startPlay(
                deviceInfo, cameraInfo, mView!!.playView.surfaceTexture,
                null, start, end, handler, remoteFileSearch.getAllFiles(), remoteFileSearch.cloudFiles.files
            )
        }

        // Shown right away; messages 101 to 103 then raise it to 40, 60 and 80.
        mView!!.showLoadingProgress(0)
    }

    /**
     * The page's time bar is drawn: the cover kept from this camera's last playback (the file at
     * coverPath, last modified at coverModifiedTime, 0 when there is none) shows until playback starts.
     */
    fun onTimeLineInitFinished(coverPath: String, coverModifiedTime: Long, now: Long) {
        // Accepts only a modification time above zero and not after now, e.g. 0 or a future value
        // is skipped.
        if (coverModifiedTime in 1..now) {
            captureThumbnail(false, true, false)
        }
    }

    private fun startOsdTimer() {
        // Clears any earlier timer so only one ticks at a time.
        cancelTimers()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Ticks do nothing unless playback is running.
                if (playState == 3) {
                    player?.let {
                        // When the reported OSD time reaches endTime, message 106 stops playback
                        // and resets the view's play state.
                        it.getOSDTimeAsync { calendar ->
                            if (calendar != null && endTime != null && calendar!!.timeInMillis >= endTime!!) {
                                handler?.let {
                                    val msg = Message.obtain()
                                    msg.what = 106
                                    msg.arg1 = 0
                                    msg.arg2 = 0
                                    it.sendMessage(msg)
                                }

                            }
                        }
                    }
                    // Each tick asks the handler to read the OSD time and show it.
                    handler?.let {
                        val msg = Message.obtain()
                        msg.what = 100
                        msg.arg1 = 0
                        msg.arg2 = 0
                        it.sendMessage(msg)
                    }
                }
            }
        }
        // Runs on the Timer's own thread, first after 500 ms and then every 500 ms.
        timer?.schedule(timerTask, 500L, 500L)
    }

    fun stopPlayback() {
        // Repeated stops, or a stop before any start, do nothing.
        if (playState == 2 || playState == 0) {
            Logger2.logDebug(TAG, "had already stopPlayback")
            return
        }
        // Stopping the ticks first keeps them from querying a stopping player.
        cancelTimers()
        // Runs before stopPlay, while the player is still playing, and updates the view's cover.
        captureThumbnail(true, true, false)
        Logger2.logDebug(TAG, "stopPlayback")
        playState = 2
        player?.stopPlay(null)
    }

    private fun cancelTimers() {
        // Drops queued OSD ticks so no stale time reaches the view after cancelling.
        handler?.removeMessages(100)
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
    }


    /**
     * Turns player and timer messages into view updates and state changes on the handler's thread.
     */
    inner class PlaybackHandler : Handler() {
        override fun handleMessage(msg: Message) {
            val message = msg
            // Message 100 arrives every 500 ms, so it is kept out of the log.
            if (message.what != 100) {
                Logger2.logDebug(TAG, "handleMessage: " + message.what)
            }
            when (message.what) {
                101 -> mView!!.showLoadingProgress(40)
                102 -> mView!!.showLoadingProgress(60)
                103 -> mView!!.showLoadingProgress(80)
                104 -> {
                    // The first frame is saved to both cover paths but not shown, and the view's
                    // cover is then cleared.
                    captureThumbnail(true, false, true)
                    mView!!.setCoverImage(null)
                    mView!!.handleMessage(message)
                    playState = 3
                    startOsdTimer()
                }

                // The player returns OSD time asynchronously; a null time leaves the view
                // unchanged.
                100 -> {
                    if (player != null) {
                        player!!.getOSDTimeAsync {
                            if (it != null) {
                                mView!!.setPlaybackTime(it.timeInMillis)
                            }
                        }
                    }
                }

                120 -> {
                    stopPlayback()
                    mView!!.resetLoadingState()
                }

                106 -> {
                    stopPlayback()
                    mView!!.resetPlayState()
                }

                // arg1 carries the error code passed to the view.
                105 -> {
                    stopPlayback()
                    mView!!.showPlayError(msg.arg1)
                }

                else -> {
                }
            }
        }
    }
}

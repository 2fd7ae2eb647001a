/*
 * Drives playback of recorded video for one play view. onStatusChanged starts playback: it gets a
 * playback processor from the router, swaps in a fresh PlayHandler, picks the play time, and
 * reuses or creates the day's RemoteFileSearch. It then runs a record file search, either at once
 * or after a device wake-up, and hands the result to StartPlaybackCallback. Replies posted to the
 * handler come back through handleMessage2, which narrows the playbackSource play window, sets its
 * numeric playStatus and notifies callbacks. Stopping first captures a snapshot bitmap and the OSD
 * time, then stops and recycles the processor and aborts the record search.
 */
package unnamed


import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlayWakeUpHandler
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.piccache.base.Strategy
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

open class PlaybackController2(_playbackSource: PlaybackSource,
                               _playView: PlayView2)
    : PlayControllerBase(_playbackSource, _playView), PlaybackController {
    /**
     * Narrows the base play source to PlaybackSource so every method here can read and write the
     * playback window fields.
     */
    override val playbackSource: PlaybackSource = _playbackSource

    /**
     * Yields -1 until a processor has been created by onStatusChanged.
     */
    override fun getPlayType(): Int =
        playbackProcessor?.streamType() ?: -1
    /**
     * Defaults to speed 1 while no processor exists.
     */
    override val playbackSpeed: Int
        get() = playbackProcessor?.playbackSpeed ?: 1
    override fun getStreamFlow(): Long =
        playbackProcessor?.streamFlow() ?: 0
    /**
     * One Calendar reused across updates. Only its millis are overwritten, so a reference handed
     * to a callback reflects later OSD reads.
     */
    private var mOsdTime: Calendar? = null
    val osdTime: Calendar? get() = mOsdTime


    /**
     * Replaced on each start and bound to that start's handler. It is written inside
     * synchronized(this) and aborted under the same lock in doStopPlay.
     */
    private var mRecordSearchProcessor: PlaybackRecordProcessor? = null
    /**
     * Replaced on each start. Every control method below does nothing, or returns its fallback,
     * while this is null.
     */
    private var playbackProcessor: PlaybackProcessor? = null
    override fun getPlaySource(): PlaySource =
        playbackSource

    @JvmField
    var playCalendar: Calendar? = null
    /**
     * Its timers are disposed on stop, on restart, on message 106, and before a new wake-up
     * begins.
     */
    private var wakeUpHandler: PlayWakeUpHandler? = null

    /**
     * The source is captured before the async call and compared by equality when the result
     * arrives. seekTime is written only if the two still match. The callback gets mOsdTime, which
     * may be an earlier value or null when the processor returns null. With no processor the
     * lambda never runs, so callback is not called.
     */
    override fun fetchOsdTime(callback: (Calendar?) -> Unit) {
        val playSource = playbackSource

        Logger2.logWarn("OSD_BUG", "Playback controller START get osd.playSource=${playSource.hashCode()}", Exception())

        playbackProcessor?.getOSDTimeAsync { calendar ->
            if (calendar != null) {
                if (mOsdTime == null) {
                    mOsdTime = Calendar.getInstance()
                }

                Logger2.logDebug("OSD_BUG", "Playback controller FINISH get osd.playSource=${playbackSource.hashCode()}")
                mOsdTime!!.timeInMillis = calendar.timeInMillis

                if (playSource == playbackSource) {
                    playbackSource.seekTime = calendar
                } else {
                    Logger2.logDebug("OSD_BUG", "Playback controller set current failed, last=${playSource.hashCode()}, current=${playbackSource.hashCode()}")
                }
            }

            callback(mOsdTime)
        }
    }

    /**
     * Dispatches on msg.what, and anything not listed falls through to the base class.
     */
    override fun handleMessage2(windowId: Int, msg: Message) {
        when (msg.what) {
            106 -> {
                // The completion lambda clears seekTime. Wake-up timers are disposed right after
                // the stop is requested, not inside that lambda.
                stopPlayInternal(false) {
                    playbackSource.seekTime = null
                }

                wakeUpHandler?.disposeTimers()
            }
            212 -> {
                // handlePlayError runs first, so the status 2 set below overrides whatever it set.
                // For example, error 102003 sets 0 and then ends as 2.
                handlePlayError(msg.arg1)

                playbackSource.playStatus.setValue(2)
            }
            230 -> {
                // Bounds of the record file the processor is currently on. Either one may be null,
                // and that side of the window is then left alone.
                val currentPlayFileStartTime: Calendar? = playbackProcessor?.currentPlayFileStartTime()
                val currentPlayFileEndTime: Calendar? = playbackProcessor?.currentPlayFileEndTime()

                // The file range only narrows the play window while no play time has been recorded yet
                if (playbackSource.lastPlayTime == null) {
                    if (currentPlayFileStartTime != null) {
                        // Inside this branch lastPlayTime is null, so the start is always
                        // startTime, clamped to the later of the two. For example, startTime 10:00
                        // with a file starting at 10:05 gives lastPlayTime 10:05.
                        val lastTime = playbackSource.lastPlayTime ?: playbackSource.startTime

                        playbackSource.lastPlayTime = if (lastTime.timeInMillis >= currentPlayFileStartTime.timeInMillis) {
                            lastTime
                        } else {
                            currentPlayFileStartTime
                        }
                    }

                    if (currentPlayFileEndTime != null) {
                        // The end is clamped to the earlier of the two. For example, stopTime
                        // 18:00 with a file ending at 17:30 gives playbackTime 17:30.
                        val endTime = playbackSource.playbackTime ?: playbackSource.stopTime

                        playbackSource.playbackTime = if (endTime.timeInMillis <= currentPlayFileEndTime.timeInMillis) {
                            endTime
                        } else {
                            currentPlayFileEndTime
                        }
                    }
                }

                playbackSource.playStatus.setValue(3)

                callbacks.forEach {
                    it.onStepProgress(40, "录像搜索完成")
                }
            }
            213 -> {
                // The play window is cleared so the next file message can set it again from
                // scratch.
                playbackSource.lastPlayTime = null
                playbackSource.playbackTime = null

                setPlayStatus(PlayStatus.FAILURE)

                mLastError = 400043

                callbacks.forEach {
                    it.onError(400043)
                }

                // Status 5 is chosen only for a non-local device whose deviceAddType is not 2, in
                // SD-card mode, and whose SD-card check fails. Otherwise a non-zero arg1 stops
                // playback and gives 3, and zero gives 4. The stop runs while the argument is
                // being evaluated, before setValue.
                playbackSource.playStatus.setValue(
                        if (playDevice != null
                                && !playDevice!!.isLocal
                                && playDevice?.deviceInfoEx?.deviceAddType != 2
                                && playbackSource.playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD
                                && !playDevice!!.deviceInfoEx.checkDeviceSDCard()) {
                            5
                        } else {
                            if (msg.arg1 != 0) {
                                stopPlayInternal(false, null)

                                3
                            } else {
                                4
                            }
                        }
                )
            }
            231 -> {
                callbacks.forEach {
                    it.onStepProgress(30, "搜索录像文件中")
                }
            }
            else -> super.handleMessage2(windowId, msg)
        }
    }

    /**
     * Base handling always runs first. Only the three codes below change playStatus, and any other
     * code leaves it as it was.
     */
    override fun handlePlayError(errorCode: Int) {
        super.handlePlayError(errorCode)

        if (errorCode == 102003) {
            playbackSource.playStatus.setValue(0)
        }

        if (errorCode == 380070) {
            // Gives 5 only when the device is known to be non-local and its SD check returns
            // false. A null device, a null isLocal or a null check result all give 4.
            playbackSource.playStatus.setValue(if (playDevice?.deviceInfoEx?.isLocal == false) {
                if (playDevice?.deviceInfoEx?.checkDeviceSDCard() == false) {
                    5
                } else {
                    4
                }
            } else {
                4
            })
        }

        if (errorCode == 1000001) {
            playbackSource.playStatus.setValue(2)
        }
    }

    override fun onPlayStarted() {
        // Position reporting is switched on only once play has started.
        playbackProcessor?.enablePos(true)
    }

    override fun setSurfaceTexture(surface: SurfaceTexture?) {
        val old = surfaceTexture

        // Kotlin's != uses equals, so the processor only receives a different surface. The old
        // value must be read before super stores the new one.
        if (old != surface) {
            playbackProcessor?.updateSurface(surface)
        }

        super.setSurfaceTexture(surface)
    }

    /**
     * Coming back from PAUSE resumes the existing processor and skips the whole setup below.
     */
    override fun onStatusChanged(prePlayStatus: PlayStatus) {
        Logger2.logInfo(TAG, "startPlayInternal enter.")

        if (prePlayStatus == PlayStatus.PAUSE) {
            Logger2.logInfo(TAG, "startPlayInternal start restartPlay")

            playbackProcessor?.restartPlay()

            return
        }

        val osdTime = playbackSource.getCurrentPlayTime()
        // Also sets seekTime through setOsdTime.
        setOsdTime(osdTime)

        val deviceInfo = playbackSource.playInfo?.deviceInfoEx
        // SD-card playback on a first-generation cloud box ends with error 1000001, which
        // handlePlayError maps to status 2.
        if (deviceInfo != null && DeviceModel.isFirstGenerationCloudBox(deviceInfo)) {
            if (playbackSource.playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                Logger2.logInfo(TAG, "startPlayInternal CLOUD_HOST not support sd playback")

                handlePlayError(1000001)
                return
            }
        }

        val deviceInfoEx: DeviceInfoEx? = playDevice?.deviceInfoEx
        val cameraInfoEx: CameraInfoEx? = playDevice?.cameraInfoEx
        if (deviceInfoEx == null || cameraInfoEx == null) {
            Logger2.logInfo(TAG,
                            "startPlayInternal deviceInfo == null || cameraInfo == null. deviceInfo=$deviceInfoEx, cameraInfo=$cameraInfoEx")
            handlePlayError(0)
            return
        }
        Logger2.logDebug(TAG, "startPlayInternal check param finished. ")

        // An alarm source takes precedence over cloud mode. An alarm source in cloud mode
        // therefore gets type 2, and searchFiles below treats it as non-cloud.
        val playbackPlayType = when {
            playbackSource is AlarmPlaybackSource -> {
                2
            }
            playbackSource.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD -> {
                4
            }
            else -> {
                0
            }
        }

        // This is null if the provider cannot be found or if it returns null. Both cases report
        // error 0.
        val playbackProcessor =
                ARouter.getInstance()
                        .navigation(IPlayerProcessorProvider::class.java)
                        ?.playbackProcessor(context, deviceInfoEx, cameraInfoEx, playbackPlayType,
                                            false)

        if (playbackProcessor == null) {
            handlePlayError(0)

            Logger2.logInfo(TAG, "startPlayInternal playbackProcessor = null. ")
            return
        }

        val newHandler: PlayHandler
        // Under both locks the old handler is flagged released and its queue is cleared, so
        // messages queued by the previous start are dropped. newHandler is captured for the
        // lambdas below, which keeps them tied to this start even if a later start replaces
        // handler.
        synchronized(this@PlaybackController2) {
            handler?.let {
                synchronized(it) {
                    it.released = true
                    it.removeCallbacksAndMessages(null)
                }
            }
            handler = PlayHandler(this@PlaybackController2).also { newHandler = it }
        }

        this@PlaybackController2.playbackProcessor = playbackProcessor
        Logger2.logDebug(TAG, "startPlayInternal create new playbackProcessor >>> ${playbackProcessor.hashCode()}. ")

        var playTime = osdTime ?: playbackSource.getCurrentPlayTime()
        var remoteFileSearch = playbackSource.remoteFileSearch

        val searchDayStart = remoteFileSearch?.dayStart
        // False when either date is null, which forces a new search below.
        val isInSameDay = playTime != null && searchDayStart != null && DateTimeUtil.isSameDay(playTime, searchDayStart)

        // The play time has moved to another day than the search covers. For example, a search of
        // the 3rd with a play time of 08:00 on the 4th re-dates a date-range source and clears its
        // window. Other sources only get a new startTime.
        if (playTime != null && !isInSameDay) {
            val playbackSource = playbackSource

            if (playbackSource is PlaybackDateRangeSource) {
                playbackSource.setDate(playTime)
                (this@PlaybackController2.playbackSource as? PlaybackDateRangeSource)?.lastPlayTime = null
                (this@PlaybackController2.playbackSource as? PlaybackDateRangeSource)?.playbackTime = null
            } else {
                playbackSource.startTime = playTime
            }
        }

        // A reused search must still hold results: cloud files in cloud mode, or an empty bucket
        // otherwise.
        val isSearchValid = if (playbackSource.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            remoteFileSearch != null && remoteFileSearch.hasCloudFiles()
        } else {
            remoteFileSearch != null && remoteFileSearch.hasEmptyBucket()
        }

        val rf: RemoteFileSearch
        val deviceSerial = deviceInfoEx.deviceSerial
        val channelNo = cameraInfoEx.channelNo

        // An ongoing search of the same day is reused, otherwise a new one is started
        if (remoteFileSearch == null || !isInSameDay || !remoteFileSearch!!.searching || !isSearchValid) {
            // The new search is anchored at startTime, which the block above may just have moved
            // to the play time's day. Status 1 is set only for a new search.
            remoteFileSearch =
                    RemoteFileSearch.create(deviceSerial, channelNo, playbackSource.startTime.time ?: Date())
            playbackSource.remoteFileSearch = remoteFileSearch

            rf = remoteFileSearch!!
            playbackSource.playStatus.setValue(1)
        } else {
            rf = remoteFileSearch!!
            // A reused search had been aborted by the previous stop. Clearing the flag lets its
            // results flow again.
            rf.aborted = false
        }

        // Restores the noise-cancelling level saved locally for this device serial and channel.
        val savedFlag = NoiseLevelTask(deviceSerial, channelNo).local()

        playbackProcessor.setNoiseCancellingLevel(savedFlag)
        playbackProcessor.updateStatisticData(playWindow.statisticData())

        updateSoundSwitch()

        // Wrapped in a lambda so it can run either now or from the wake-up callback. Types are
        // [10] for cloud, the device's supported filter list (or [0] if that list is null) when
        // filtering is supported, and [0] otherwise.
        val searchFiles = {
            val isCloud = playbackPlayType == 4
            val types: ArrayList<Int> = when {
                isCloud -> arrayListOf(10)
                deviceInfoEx.isSupportRecordFilter -> {
                    (playbackSource.playInfo?.deviceInfoEx?.deviceSupport?.supportRecordSearchFilter
                            ?: arrayListOf(0)).toCollection(ArrayList())
                }
                else -> arrayListOf(0)
            }

            Logger2.logDebug(TAG, "startPlayInternal start searchFile. ")

            synchronized(this@PlaybackController2) {
                // A fresh record processor is created under the lock and stored before the search
                // starts, so doStopPlay sees it together with its aborted state.
                val recordSearchProcessor = PlaybackRecordProcessor(newHandler, rf)
                mRecordSearchProcessor = recordSearchProcessor

                Logger2.logDebug(TAG,
                                 "startPlayInternal create new record processor >>> ${recordSearchProcessor.hashCode()}. ")

                recordSearchProcessor.searchFileAsync(
                        null,
                        isCloud,
                        deviceInfoEx,
                        cameraInfoEx,
                        types,
                        StartPlaybackCallback(playbackProcessor,
                                              recordSearchProcessor,
                                              this,
                                              rf,
                                              types,
                                              deviceInfoEx,
                                              playbackPlayType,
                                              newHandler,
                                              cameraInfoEx))
            }
        }

        // A failed wake-up is reported as message 105 on this start's handler.
        val onWakeUpFailed = {
            newHandler.obtainMessage(105, 0, 0)
                    .sendToTarget()
        }

        val playDeviceInfo = playDevice?.deviceInfo
        // The wake-up check applies only to a DeviceInfoEx flagged isNeedCheckWakeUp and outside
        // cloud mode. The search then runs through SearchFileCallback, so this path returns
        // without searching directly.
        if (playDeviceInfo is DeviceInfoEx && playDeviceInfo.deviceInfoExt?.isNeedCheckWakeUp == true
                && playbackSource.playbackMode != PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            val playInfoEx = playbackSource.playInfo

            val childFragmentManager = controllers.first { it.component != null }
                    .component?.fragment?.childFragmentManager
            // True only when the window's wake-up level equals 1.
            val wakeUpMode = playWindow.wakeUpLevel() == 1

            wakeUpHandler?.disposeTimers()
            val handler = PlayWakeUpHandler()
            wakeUpHandler = handler
            handler.wakeUp(wakeUpMode,
                           playInfoEx?.deviceInfo?.deviceSerial,
                           childFragmentManager,
                           SearchFileCallback(searchFileAction = searchFiles),
                           SendMessageCallback(sendMessageAction = onWakeUpFailed))

            return
        }

        Logger2.logDebug(TAG, "wakeup no need.")
        searchFiles()
    }

    @SuppressLint("CheckResult")
    override fun doStopPlay(function: ((Boolean) -> Unit)?) {
        Logger2.logDebug(TAG, "stopPlayInternal enter.")

        var startStopTime = System.currentTimeMillis()

        Logger2.logVerbose(TAG,
                           "stopPlayInternal 111 stop cost >>> ${(System.currentTimeMillis() - startStopTime)}")

        startStopTime = System.currentTimeMillis()

        val playbackProcessor = this.playbackProcessor
        val recordSearchProcessor = mRecordSearchProcessor

        if (playbackProcessor != null && !playbackProcessor.isInvalid && recordSearchProcessor != null && !recordSearchProcessor.isAborted()) {
            // Observable.create runs on subscription, on this thread unless a scheduler is added.
            // Errors are ignored, so a failed snapshot leaves the OSD bitmap untouched.
            createOsdBitmapObservable()
                    .subscribe({ bitmap ->
                                   this.playWindow.setOsdBitmap(bitmap.orNull())
                               }, {})

            val playSource = playbackSource

            Logger2.logDebug("OSD_BUG", "stopPlayInternal start get osd playsource=${playbackSource.hashCode()}.")

            fetchOsdTime { osdTime ->
                if (playSource == playbackSource) {
                    Logger2.logDebug("OSD_BUG", "stopPlayInternal finish and set osd.")
                    playbackSource.seekTime = osdTime
                } else {
                    Logger2.logDebug("OSD_BUG", "stopPlayInternal mPlaybackProcessor different play source, last=${playSource.hashCode()}, current=${playbackSource.hashCode()}.")
                }

                Logger2.logDebug(TAG, "stopPlayInternal mPlaybackProcessor stopPlay.")

                // Stopping happens only after the OSD time has been read, because the read needs a
                // live processor. Recycling and aborting follow under the lock shared with the
                // search start.
                playbackProcessor.stopPlay(function)

                Logger2.logVerbose(TAG,
                                   "stopPlayInternal 222 stop cost >>> ${(System.currentTimeMillis() - startStopTime)}")

                synchronized(this@PlaybackController2) {
                    Logger2.logError(TAG, "stopPlayInternal setAbort finished.", Exception())

                    playbackProcessor.recycle()
                    recordSearchProcessor.setAbort()
                }
            }

            Logger2.logDebug(TAG, "stopPlayInternal finish.")
        } else {
            Logger2.logVerbose(TAG,
                               "stopPlayInternal already stop or abort. playbackProcessor[${playbackProcessor?.hashCode()
                                       ?: 0}].isAbort=${playbackProcessor?.isInvalid}, currentRecordSearchProcessor[${recordSearchProcessor?.hashCode()}].isAbort()=${recordSearchProcessor?.isAborted()}")
        }
    }

    override fun capturePicture() {
        playbackProcessor?.capturePicture()
    }

    override fun updateSoundSwitch() {
        // Sound is on only when the window switch is true and soft decoding is allowed, which this
        // class always reports.
        playbackProcessor?.switchSound(playWindow.soundSwitchState().value == true && isSoftDecodeAllowed())
    }

    @SuppressLint("CheckResult")
    override fun pausePlay() {
        // Only a PLAYING stream can pause. The status and callbacks are updated before the
        // processor is told to pause.
        if (playStatus != PlayStatus.PLAYING) {
            return
        }

        setPlayStatus(PlayStatus.PAUSE)

        callbacks.forEach {
            it.onPlayPause()
        }

        playbackProcessor?.pausePlay()
    }

    override fun setAudioEnabled(enabled: Boolean) {
        playbackProcessor?.switchSound(enabled)
    }

    override fun setNoiseCancellingLevel(level: Int): Boolean {
        // Returns false when there is no processor.
        return playbackProcessor?.setNoiseCancellingLevel(level) ?: false
    }

    override fun isSoftDecodeAllowed(): Boolean {
        return true
    }

    override fun setPlaybackSpeed(speed: Int, function: (Boolean) -> Unit) {
        playbackProcessor?.setPlaybackSpeed(speed, function)
    }

    override fun startRecord(): Boolean {
        // Returns false when there is no processor or the call yields null, and true otherwise.
        playbackProcessor?.startRecord() ?: return false

        return true
    }

    override fun stopPlay(function: ((Boolean) -> Unit)?) {
        stopPlayInternal(false, function)

        wakeUpHandler?.disposeTimers()
    }

    override fun stopRecord(): Boolean {
        playbackProcessor?.stopRecord() ?: return false

        return true
    }

    override fun isProcessorNull(): Boolean {
        return playbackProcessor == null
    }

    /**
     * Delegates to stopThenRestart with the requested time.
     */
    override fun restartPlay(startTime: Calendar?) {
        val playInfo = playbackSource.playInfo
        val sourceStartTime = playbackSource.startTime

        val isInSame =
                startTime != null && DateTimeUtil.isSameDay(startTime, sourceStartTime)
        Logger2.logDebug(TAG, "PlaybackController restartPlay. ${startTime?.time ?: "null"}")

        stopThenRestart(startTime)
    }

    /**
     * Stops first. The completion callback posts to the main looper, so the restart runs on the
     * main thread whatever thread the stop reports on. There it applies the new seek time and date
     * before calling startPlay(true). A null startTime restarts without changing the seek or date.
     */
    fun stopThenRestart(startTime: Calendar?) {
        val start = System.currentTimeMillis()

        stopPlayInternal(false, stop@{
            Logger2.logWarn(TAG,
                            "restartPlay stop cost >>> ${(System.currentTimeMillis() - start)}",
                            Exception())

            Handler(Looper.getMainLooper()).post {
                if (startTime != null) {
                    playbackSource.seekTime = startTime

                    val playbackSource = playbackSource
                    if (playbackSource is PlaybackDateRangeSource) {
                        playbackSource.setDate(startTime)
                    }

                }

                startPlay(true)
            }
        })

        wakeUpHandler?.disposeTimers()
    }

    /**
     * Null clears mOsdTime. Otherwise the millis are copied into the reused Calendar. seekTime
     * receives the given object itself, not that copy.
     */
    open fun setOsdTime(time: Calendar?) {
        if (time == null) {
            mOsdTime = null
        } else {
            if (mOsdTime == null) {
                mOsdTime = Calendar.getInstance()
            }

            mOsdTime!!.timeInMillis = time.timeInMillis
        }

        playbackSource.seekTime = time
    }

    /**
     * There are three cases. When the processor status is 2, a frame is captured into a disk-cache
     * file first. When the status is not ENCRYPT, a bitmap is built without capturing. For ENCRYPT
     * the result is absent. In the first two cases the work runs when the observable is
     * subscribed.
     */
    override fun createOsdBitmapObservable(): Observable<Optional<Bitmap>> {
        val playbackProcessor = playbackProcessor

        val observable = if (playbackProcessor != null && playbackProcessor.playStatus() == 2) {
            Observable.create<Optional<Bitmap>> { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }

                val cacheKey = HCImageCacheUtils.getCameraCacheKey(playDevice!!.cameraInfo) + "_playback"
                val cache = DiskCacheWrapper.getInstance()
                var path: String?

                try {
                    // Committing an empty entry makes the cache create the file for key slot 0,
                    // and its path is built as directory/key.0. An IOException leaves the path
                    // null, so nothing is captured.
                    val diskKey = cache.hashKeyForDisk(cacheKey)
                    val editor = DiskCacheWrapper.diskCache.edit(cache.hashKeyForDisk(cacheKey))
                    editor.newOutputStream(0).close()
                    editor.commit()

                    path = DiskCacheWrapper.diskCache.directory.path + "/" + diskKey + ".0"
                } catch (e: IOException) {
                    e.printStackTrace()
                    path = null
                }

                val file = path?.let { File(it) }
                file?.createNewFile()
                // The result is true only when the processor reports a successful capture.
                // Otherwise the empty file is deleted and the bitmap is built with the MEMORY
                // strategy instead of DISK.
                val result = file?.let { this@PlaybackController2.playbackProcessor?.capturePicture(it) }

                if (result != true) {
                    file?.delete()
                }

                val bitmap = DetectionBitmapBuilder(context)
                        .requestFor(playDevice!!.cameraInfo, "playback")
                        .also {
                            it.strategy = if (result != true) Strategy.MEMORY else Strategy.DISK
                        }
                        .build()

                emitter.onNext(Optional.fromNullable(bitmap))
                emitter.onComplete()
            }
        } else if (playStatus != PlayStatus.ENCRYPT) {
            Observable.create<Optional<Bitmap>> { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }

                val bitmap = DetectionBitmapBuilder(context)
                        .requestFor(playDevice!!.cameraInfo, "playback")
                        .build()

                emitter.onNext(Optional.fromNullable(bitmap))
                emitter.onComplete()
            }
        } else {
            // Encrypted playback yields an absent bitmap without touching the cache.
            Observable.just(Optional.absent<Bitmap>())
        }

        return observable
    }

    override fun switchSound(on: Boolean) {
        playbackProcessor?.switchSound(on)
    }

    override fun zoom(checkRectF: RectF?, originalRectF: RectF?) {
        playbackProcessor?.zoom(checkRectF, originalRectF)
    }

    override fun getDescription(): String {
        return ""
    }

    companion object {
        /**
         * Used as the log tag throughout this class.
         */
        @JvmField
        val TAG = PlaybackController2::class.simpleName
    }
}

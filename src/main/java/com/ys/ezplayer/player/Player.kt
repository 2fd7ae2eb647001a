/*
 * Drives one EZMediaPlayer for a single device channel: it attaches display surfaces, turns sound
 * on and off, captures frames, records to a file and reports player events to callbacks and
 * messages. Play state flows in through the player's info, error and delay listeners, which are
 * wired in onSetEZMediaPlayer and end in onInfo, onError and onDelay. When playStatus becomes 2,
 * which happens on the start-playing info, any surface waiting in pendingPlaySurface is attached
 * on playExecutor. Surface, sound and record operations share the instance monitor, while
 * setDisplayRegion uses its own lock. Recording writes to a temp file in the external cache, which
 * stopRecord converts and copies to the requested path.
 */
package com.ys.ezplayer.player

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.netsdk.HCNetSDK
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.log.app.AppLocalPlayEvent
import com.ys.ezplayer.realplay.IEZFECMediaPlayer
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.TransformUtils
import com.ys.ezplayer.utils.Utils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmField
import unnamed.PlaybackCallback

abstract class Player(context: Context, deviceInfo: DeviceParam, cameraInfo: CameraParam, taskID: Int, callback: PlaybackCallback) :
    Streamer(context, deviceInfo, cameraInfo, taskID), IPlayer {

    companion object {
        const val POS_OVERLAY_FONT_PATH = "font/cambria.ttc"
    }

    override val playCallback: PlaybackCallback = callback


    /**
     * Setting a non-empty path also derives the cache paths, so it must happen before recording
     * starts. For example, "/x/rec/a.mp4" gives transferFilePath "<cache>/a.mp4" and
     * sourceRecordFilePath "<cache>/a.mp4.tmp". Setting null or empty clears both derived paths.
     */
    var recordFilePath: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                val fileName = File(value).name
                transferFilePath =
                    context.externalCacheDir.toString() + "/" + fileName
                sourceRecordFilePath = "$transferFilePath.tmp"
            } else {
                sourceRecordFilePath = null
                transferFilePath = null
            }
            field = value
        }
    private var transferFilePath: String? = null
    private var sourceRecordFilePath: String? = null

    /**
     * Three surface slots are kept. pendingPlaySurface waits until a player exists and is not in
     * status 1. playSurface is the last surface the caller asked for, and it is reapplied by
     * setPendingDisplay. sdkPlaySurface is the surface currently handed to the SDK, and it is
     * compared by identity to skip repeat calls.
     */
    private var pendingPlaySurface: Any? = null
    private var playSurface: Any? = null
    private var sdkPlaySurface: Any? = null

    /**
     * A second non-null player cannot replace the current one without first setting null, which
     * throws IllegalStateException. Any assignment releases the old player and wires up the new
     * one through onSetEZMediaPlayer.
     */
    var ezMediaPlayer: EZMediaPlayer? = null
        set(value) {
            if (field != null && value != null) {
                throw IllegalStateException("can't set EZMediaPlayer twice")
            }
            val oldPlayer = field
            field = value
            onSetEZMediaPlayer(oldPlayer, value)
        }
    @JvmField
    var appLocalPlayEvent: AppLocalPlayEvent? = null
    @JvmField
    var fecMediaPlayer: IEZFECMediaPlayer? = null
    @JvmField
    var isIPChan: Boolean = false
    override var screenCount: Int = 0
    /**
     * Tracks whether playSound is active at the SDK level. isSoundOpened, in contrast, records
     * what the caller wants.
     */
    private var sdkSoundOpen: Boolean = false
    /**
     * Compared with SystemClock.elapsedRealtime in handlePlaySuccess, so it must be set from that
     * same clock.
     */
    @JvmField
    var startPlayTime: Long = 0L
    @JvmField
    var thumbnailPath: String? = null
    @JvmField
    var isSoundOpened: Boolean = true

    /**
     * Cached OSD time. It holds the last value from the SDK or from setOSDTime and is returned as
     * a clone.
     */
    @JvmField
    var osdTime: Calendar? = null

    /**
     * Only a real change to 2 posts setPendingDisplay on playExecutor, which attaches the surface
     * that was held back while playback was not ready.
     */
    override var playStatus: Int = 0
        set(value) {
            if (field != value) {
                field = value
                if (value == 2) {
                    playExecutor.execute {
                        setPendingDisplay()
                    }
                }
            }
        }

    override var videoWidth: Int = 0
    override var videoHeight: Int = 0

    /**
     * Ignores delays after abort. Delays are reported as message 119 and to the callback only when
     * the camera's videoLevel is 2 or higher.
     */
    private val onDelayListener: EZMediaPlayer.OnDelayListener =
        object : EZMediaPlayer.OnDelayListener {
            override fun onDelay(mediaPlayer: EZMediaPlayer, delayTime: Float) {
                if (isAbort) {
                    return
                }

                cameraInfo.let {
                    if (it.videoLevel >= 2) {
                        sendMessage(119, delayTime)
                        playCallback.onStreamDelay(delayTime.toLong())
                    }
                }
            }
        }

    /**
     * Kept separate from the instance monitor, so region updates do not wait behind surface, sound
     * or record calls.
     */
    private val setDisplayRegionLock = Object()

    /**
     * Result looks like
     * "<externalCacheDir>/ezplayer_debug/<yyyyMMdd-HHmmss>_dev_<serial>_chn_<n>". The device
     * password is never put in the name. Null when there is no external cache dir.
     */
    private fun getSourceStreamFileName(devSerial: String?, channelIndex: Int): String? {
        val externalCacheDir = context.externalCacheDir
        var filePath = externalCacheDir?.path
        if (!filePath.isNullOrEmpty())
            filePath += File.separator + "ezplayer_debug"
        if (filePath == null)
            return null
        val fileDir = File(filePath)
        if (!fileDir.exists())
            fileDir.mkdirs()
        val dateFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA)
        val format = dateFormat.format(Date())
        filePath += File.separator + "$format"
        filePath += "_dev_" + devSerial
        filePath += "_chn_" + channelIndex
        return filePath
    }

    /**
     * Sends message 107 only when playStatus is 2. The size callback fires in every case, after
     * the cached width and height are refreshed.
     */
    private fun handleVideoSizeChanged(ezPlayer: EZMediaPlayer) {
        videoWidth = ezPlayer.videoWidth
        videoHeight = ezPlayer.videoHeight
        if (playStatus == 2) {
            sendMessage(
                107,
                videoWidth,
                videoHeight
            )
        }
        playCallback.onVideoSizeChanged(videoWidth, videoHeight)

    }

    /**
     * Resets sdkSoundOpen and sdkPlaySurface so the new player gets its surface again and reopens
     * sound on the prepared info. Listener callbacks always return true. When saveRawPlayStream is
     * on, the raw stream path comes from the camera serial and channel number.
     */
    private fun onSetEZMediaPlayer(oldPlayer: EZMediaPlayer?, player: EZMediaPlayer?) {
        //let the sound be open later
        sdkSoundOpen = false
        sdkPlaySurface = null
        if (oldPlayer != null) {
            oldPlayer.release()
        }
        player?.let {
            player.setDelayListener(onDelayListener)
            player.setOnInfoListener(object : EZMediaPlayer.OnInfoListener {
                override fun onInfo(player: EZMediaPlayer, mediaInfo: EZMediaPlayer.MediaInfo): Boolean {
                    this@Player.onInfo(mediaInfo)
                    return true
                }
            })
            player.setOnErrorListener(object : EZMediaPlayer.OnErrorListener {
                override fun onError(
                    mediaPlayer: EZMediaPlayer,
                    error: EZMediaPlayer.MediaError,
                    detailErrorCode: Int
                ): Boolean {
                    this@Player.onError(error, detailErrorCode)
                    return true
                }
            })
            setPendingDisplay()
            if (GlobalHolder.configParam.saveRawPlayStream) {
                val cameraInfo = this.cameraInfo
                val deviceInfo = this.deviceInfo
                if (deviceInfo != null && cameraInfo != null) {
                    val filePath =
                        getSourceStreamFileName(
                            cameraInfo.deviceSerial,
                            cameraInfo.channelNo
                        )

                    if (!filePath.isNullOrEmpty())
                        player.setStreamSavePath(filePath)
                }
            }
        }
    }

    /**
     * Must be called after ezMediaPlayer is set, because the `!!` throws otherwise. The font path
     * is built from the external storage root plus the asset path, and the background colour is
     * set to all zeros.
     */
    fun setPosInfoConfig() {
        Utils.copyFileFromAssets(context, POS_OVERLAY_FONT_PATH)
        val posInfoFontPath = Environment.getExternalStorageDirectory()
            .path + "/" + POS_OVERLAY_FONT_PATH
        ezMediaPlayer!!.setOverlayFontPath(posInfoFontPath)
        ezMediaPlayer!!.setPosBGRectColor(0, 0, 0, 0)
    }

    @Synchronized
    private fun setPendingDisplay() {
        if (pendingPlaySurface != null) {
            val surface = pendingPlaySurface
            pendingPlaySurface = null
            setDisplay(surface)
        } else {
            if (playSurface != null) {
                setDisplay(playSurface)
            }
        }
    }

    @Synchronized
    fun submitAppLocalPlayEvent() {
        appLocalPlayEvent?.apply {
            stopTime = System.currentTimeMillis()
            GlobalHolder.globalParam.onDcLog(this)
            appLocalPlayEvent = null
        }
    }

    /**
     * Short-circuits. A failed capture or an empty thumbnailPath returns false, but in the second
     * case the captured file is still left on disk. The thumbnail is decoded from the file that
     * capture just wrote.
     */
    override fun capturePicture(filePath: String, thumbnailPath: String) =
        capture(filePath) && !TextUtils.isEmpty(thumbnailPath) &&
                Utils.decodeThumbnail(BitmapFactory.decodeFile(filePath), thumbnailPath)

    /**
     * An SDK result of 0 counts as success. With no player, the result is false.
     */
    override fun capture(filePath: String) =
        ezMediaPlayer?.capture(filePath)?.run {
            LogHelper.d("PlayerComponent", "capture path:$filePath result:$this")
            this == 0
        } ?: false

    /**
     * isPlaying is checked once without the lock and again inside it, because the player may stop
     * or be cleared in between. The result is true only while playing, and then isSoundOpened
     * becomes false even if SDK sound was never opened. When not playing, the result is false and
     * the flag is unchanged.
     */
    override fun closeSound(): Boolean {
        val start = System.currentTimeMillis()
        LogHelper.d(
            "ANR_DEBUG",
            "${hashCode()} >> [${cameraInfo?.deviceSerial}-${cameraInfo?.channelNo}] close sound start."
        )
        if (ezMediaPlayer?.isPlaying() == true) {
            synchronized(this) {
                ezMediaPlayer?.apply {
                    if (!isPlaying()) return false
                    LogHelper.d("PlayerComponent", "stopSound")
                    if (sdkSoundOpen) {
                        val start = System.currentTimeMillis()
                        LogHelper.d(
                            "ANR_DEBUG",
                            "${this@Player.hashCode()} >> [${cameraInfo?.deviceSerial}-${cameraInfo?.channelNo}] close sound internal start."
                        )
                        stopSound()
                        sdkSoundOpen = false
                        LogHelper.d(
                            "ANR_DEBUG",
                            "${this@Player.hashCode()} >> [${cameraInfo?.deviceSerial}-${cameraInfo?.channelNo}] close sound internal finish. ${System.currentTimeMillis() - start}ms."
                        )
                    }
                    isSoundOpened = false
                } ?: return false
            }
            LogHelper.d(
                "ANR_DEBUG",
                "${hashCode()} >> [${cameraInfo?.deviceSerial}-${cameraInfo?.channelNo}] close sound finish. ${System.currentTimeMillis() - start}ms."
            )
            return true
        }
        return false
    }

    /**
     * Uses client type -1 when there is no player.
     */
    fun convertPlayType() =
        Utils.convertPlayType(ezMediaPlayer?.clientType ?: -1)

    /**
     * When the SDK returns no time, the last cached value is returned. The result is null only
     * when neither source has a value. A clone is returned, so callers cannot change the cache.
     */
    override fun getOSDTime(): Calendar? {
        if (ezMediaPlayer == null) {
            return null
        }
        LogHelper.d("OSD_BUG", "start get osdTime.")
        var osdTime: EZMediaPlayer.EZOSDTime? = ezMediaPlayer?.getOSDTime()
        LogHelper.d("OSD_BUG", "finish get osdTime.")
        if (osdTime == null && this.osdTime == null) {
            return null
        }
        if (this.osdTime == null) {
            this.osdTime = Calendar.getInstance()
        }
        osdTime?.let {
            this.osdTime!!.set(
                it.year,
                it.month - 1,
                it.day,
                it.hour,
                it.min,
                it.sec
            )//EZOSDTime月份从1-12，Calendar月份从0-11
        }
        LogHelper.d(
            "OSD_BUG",
            "return get osdTime >>> ${this.osdTime?.time}."
        )
        return this.osdTime!!.clone() as Calendar
    }

    /**
     * Reports 0 unless a player exists and playStatus is 2.
     */
    override fun getStreamFlow() =
        if (ezMediaPlayer != null && playStatus == 2)
            ezMediaPlayer!!.streamFlow
        else 0L

    /**
     * Cost is the time in milliseconds since startPlayTime. Setting playStatus to 2 here also
     * triggers the pending display attach. The local play event is kept and stamped only for net
     * SDK playback; otherwise it is dropped, so submitAppLocalPlayEvent sends nothing.
     */
    open fun handlePlaySuccess(ezPlayer: EZMediaPlayer) {
        val cost = SystemClock.elapsedRealtime() - startPlayTime
        Utils.debugToast(context) {
            "$deviceID/$channelNo 播放出流时间：$cost"
        }
        retryed = false
        val lastPlayStatus = playStatus
        playStatus = 2
        playType = convertPlayType()
        LogHelper.d(
            "PlayerComponent",
            "$deviceID/$channelNo handlePlaySuccess client type:$playType, playStatus:$lastPlayStatus"
        )
        sendMessage(
            104,
            videoWidth,
            videoHeight
        )
        sendMessage(128, cost)
        playCallback.onPlaySuccess(videoWidth, videoHeight)
        if (isPlayByNetSDK()) {
            appLocalPlayEvent?.apply {
                displayTime = System.currentTimeMillis()
                resolution = "${ezPlayer.videoWidth}*${ezPlayer.videoHeight}"
            }
        } else {
            appLocalPlayEvent = null
        }
    }

    /**
     * Runs the base handling first, then shows a debug toast, sends message 113 and notifies the
     * callback with the new client type.
     */
    override fun handlePlayTypeSwitch(clientType: Int) {
        super.handlePlayTypeSwitch(clientType)
        Utils.debugToast(context) {
            "$deviceID/$channelNo 取流切换：$clientType"
        }
        sendMessage(113, clientType)
        playCallback.onPlayTypeSwitch(clientType)
    }

    override fun isHard() = ezMediaPlayer?.isHard() ?: false

    override fun isSoundOpen(): Boolean {
        return isSoundOpened
    }

    /**
     * A SurfaceTexture is tested through a temporary Surface that is released right away. A
     * SurfaceHolder uses its own surface. A null playSurface or any other type counts as invalid.
     */
    open val isSurfaceValid: Boolean get() {
        var surface: Surface? = null
        playSurface?.let {
            if (it is SurfaceTexture) {
                return Surface(it).run {
                    val valid = isValid
                    release()
                    valid
                }
            } else if (it is SurfaceHolder) {
                surface = it.surface
            }
        } ?: return false
        return surface != null && surface!!.isValid
    }

    /**
     * For detail code 330004, the channel is flagged with isIPChan and restarted on playExecutor.
     * The flag stops this from happening a second time, and an aborted player never restarts here.
     * All other codes go to the base handling.
     */
    override fun onDetailError(detailErrorCode: Int): Boolean {
        if (detailErrorCode == 330004 && !isIPChan && !isAbort) {
            isIPChan = true
            playExecutor.execute {
                restart()
            }
            return true
        }
        return super.onDetailError(detailErrorCode)
    }

    /**
     * Status 0 is set before the base handling, so getStreamFlow reports 0 from that point on.
     */
    override fun onError(error: EZMediaPlayer.MediaError?, detailErrorCode: Int) {
        playStatus = 0
        super.onError(error, detailErrorCode)
    }

    override fun onInfo(mediaInfo: EZMediaPlayer.MediaInfo?) {
        super.onInfo(mediaInfo)
        when (mediaInfo) {
            EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED -> {
                ezMediaPlayer?.let { handleVideoSizeChanged(it) }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                ezMediaPlayer?.let { handlePlaySuccess(it) }
            }
            // Sound is reopened when the player is prepared, but only if the caller wanted sound
            // on.
            EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED -> {
                if (isSoundOpened) {
                    openSound()
                }
            }
            else -> {}
        }
    }

    /**
     * While any talk state is active, SDK sound is stopped, but isSoundOpened still becomes true
     * and false is returned. Sound therefore follows the caller's wish on a later call. The method
     * returns false if there is no player, the player is not playing, or the player is aborted.
     */
    override fun openSound(): Boolean {
        synchronized(this) {
            val shouldOpenSound = if (GlobalHolder.talkStates.isNotEmpty()) {
                LogHelper.d("PlayerComponent", "isVoiceTalking, openSound fail")
                false
            } else true
            ezMediaPlayer?.apply {
                if (!isPlaying() || isAbort) {
                    return false
                }
                if (shouldOpenSound && !sdkSoundOpen) {
                    playSound()
                    sdkSoundOpen = true
                } else if (!shouldOpenSound && sdkSoundOpen) {
                    stopSound()
                    sdkSoundOpen = false
                }
                LogHelper.d("PlayerComponent", "openSound playSound:$shouldOpenSound")
                isSoundOpened = true
            } ?: return false
            return shouldOpenSound
        }
    }

    /**
     * Abort and the player are checked both before posting and again on the executor, because
     * either may change while the task waits.
     */
    fun refreshPlay() {
        ezMediaPlayer?.takeIf { !isAbort }?.apply {
            playExecutor.execute {
                ezMediaPlayer?.takeIf { !isAbort }
                    ?.refreshPlay()
            }
        }
    }

    /**
     * Passes the abort on to the FEC player as well.
     */
    override fun setAbort() {
        super.setAbort()
        fecMediaPlayer?.setAbort()
    }

    /**
     * A surface is handed to the SDK only when a player exists and playStatus is not 1; otherwise
     * it is stored in pendingPlaySurface. A null surface is always passed on when a player exists.
     * Before a different surface is attached, the current one is detached. A SurfaceTexture goes
     * through setDisplayEx and a SurfaceHolder through setDisplay.
     */
    @Synchronized
    fun setDisplay(surface: Any?) {
        LogHelper.d("PlayerComponent") { "$deviceID/$channelNo setDisplay $surface" }
        ezMediaPlayer?.takeIf { playStatus != 1 || surface == null }?.apply {
            if (sdkPlaySurface === surface) {
                return
            }
            if (surface != null) {
                if (sdkPlaySurface != null) {
                    setDisplay(null)
                }
                sdkPlaySurface = surface
                if (surface is SurfaceTexture) {
                    setDisplayEx(surface)
                } else if (surface is SurfaceHolder) {
                    setDisplay(surface)
                }
            } else {
                sdkPlaySurface = null
                setDisplay(null as SurfaceHolder?)
            }
            // The attached surface is refreshed only while playStatus is 2.
            if (sdkPlaySurface != null && playStatus == 2) {
                refreshPlay()
            }
            LogHelper.d("PlayerComponent") { "$deviceID/$channelNo setDisplay end" }
        } ?: run {
            pendingPlaySurface = surface
        }
    }

    /**
     * Example: with clientRect (0,0,1000,500), destinationRect (-500,-250,1500,750) and video
     * 1920x1080, scale is 2. That gives left -960, top -540, right 2880 and bottom 1620. The
     * result is then passed to Utils.judgeRect with the full-frame source rect. Closing the region
     * sends -1 for all four values. Hard decoding or missing rects skip the update, and the view
     * refreshes only when the SDK reports success.
     */
    override fun setDisplayRegion(
        isOpen: Boolean, destinationRect: RectF?,
        clientRect: RectF?
    ) {
        synchronized(setDisplayRegionLock) {
            if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying) {
                if (!isOpen) {
                    ezMediaPlayer!!.setDisplayRegion(-1L, -1L, -1L, -1L)
                    return
                }
                if (destinationRect == null || clientRect == null || isHard()) {
                    return
                }
                val videoWidth = ezMediaPlayer!!.videoWidth
                val videoHeight = ezMediaPlayer!!.videoHeight
                val scaleX = destinationRect.width() / clientRect.width()
                val scaleY = destinationRect.height() / clientRect.height()
                val left =
                    (videoWidth.toDouble() * (destinationRect.left - clientRect.left) / clientRect.width()).toFloat()
                val top =
                    (videoHeight.toDouble() * (destinationRect.top - clientRect.top) / clientRect.height()).toFloat()
                val right = left + videoWidth * scaleX
                val buttom = top + videoHeight * scaleY

                val srcRect = Rect()
                srcRect.left = 0
                srcRect.top = 0
                srcRect.right = videoWidth
                srcRect.bottom = videoHeight
                val dstRect = Rect()
                dstRect.left = left.toInt()
                dstRect.top = top.toInt()
                dstRect.right = right.toInt()
                dstRect.bottom = buttom.toInt()
                dstRect.apply {
                    Utils.judgeRect(srcRect, dstRect)
                }
                val result = ezMediaPlayer!!.setDisplayRegion(
                    dstRect.left.toLong(), dstRect.top
                        .toLong(), dstRect.right.toLong(),
                    dstRect.bottom.toLong()
                )
                if (result) {
                    ezMediaPlayer!!.refreshPlay()
                }
            }
        }
    }

    /**
     * Runs only when the net SDK user id is above -1 and the player is not aborted. Stream type 1
     * calls NET_DVR_MakeKeyFrame and type 2 calls NET_DVR_MakeKeyFrameSub; any other type does
     * nothing.
     */
    fun setMakeKeyFrame() {
        playExecutor.execute {
            sdkInitParam?.takeIf { it.iNetSDKUserId > -1 && !isAbort }?.run {
                when (iStreamType) {
                    1 -> HCNetSDK.getInstance()
                        .NET_DVR_MakeKeyFrame(
                            iNetSDKUserId, iChannelNumber
                        )
                    2 -> HCNetSDK.getInstance()
                        .NET_DVR_MakeKeyFrameSub(iNetSDKUserId, iChannelNumber)
                }
            }
        }
    }

    /**
     * Copies the time in milliseconds into the cached Calendar instead of keeping the caller's
     * object. A null argument leaves the cache unchanged.
     */
    fun setOSDTime(osdTime: Calendar?) {
        if (osdTime == null) {
            return
        }
        if (this.osdTime == null) {
            this.osdTime = Calendar.getInstance()
        }
        LogHelper.d("PlayerComponent") {
            "$deviceID/$channelNo setOSDTime:$osdTime"
        }
        this.osdTime!!.timeInMillis = osdTime.timeInMillis
    }

    /**
     * playSurface is stored at once so setPendingDisplay can reapply it later. The SDK attach runs
     * on playExecutor, and an aborted player gets null instead, which detaches the surface.
     */
    override fun setPlaySurface(surface: Any?) {
        fecMediaPlayer?.setPlaySurface(surface)
        this.playSurface = surface
        playExecutor.execute {
            setDisplay(if (isAbort) null else surface)
        }
    }

    override fun setPosInfoOverlayFontPath(path: String) {
        if (ezMediaPlayer != null) {
            ezMediaPlayer!!.setOverlayFontPath(path)
        }
    }

    override fun setPosInfoSubType(posType: Int) {
        ezMediaPlayer?.setPrivatePosInfo(posType)
        ezMediaPlayer?.setSubText(posType)
    }

    override fun setSoundOpen(open: Boolean) {
        isSoundOpened = open
    }

    /**
     * Throws PlayerException 400002 when there is no player or it is already recording. When
     * aborted, it does nothing and does not throw. The thumbnail is captured first, and
     * recordFilePath is set before startRecordingEx, because the setter supplies
     * sourceRecordFilePath.
     */
    @Synchronized
    @Throws(PlayerException::class)
    override fun startRecord(filePath: String, thumbnailPath: String) {
        ezMediaPlayer?.takeIf { !it.isRecording() }?.apply {
            if (!isAbort) {
                this@Player.capture(thumbnailPath)
                this@Player.thumbnailPath = thumbnailPath
                recordFilePath = filePath
                val result = startRecordingEx(sourceRecordFilePath)
                LogHelper.d("PlayerComponent", "startRecord path:$filePath result:$result")
            }
        } ?: throw PlayerException(400002)

    }

    /**
     * Does nothing, and sends no callback, unless the player is recording. The temp file is
     * converted to MP4 at transferFilePath, copied to recordFilePath, and then the transfer file
     * is deleted. If the temp or MP4 file is empty, the source, target and thumbnail files are
     * deleted and result is false. The path fields are always cleared at the end.
     */
    @Synchronized
    override fun stopRecord() {
        ezMediaPlayer?.takeIf { it.isRecording() }?.apply {

            val srcFilePath = recordFilePath
            val pictureFile = thumbnailPath
            var result = true

            if (!srcFilePath.isNullOrEmpty() && !sourceRecordFilePath.isNullOrEmpty()
                && !transferFilePath.isNullOrEmpty()
            ) {
                stopRecordingEx()
                if (Utils.isFileEmpty(sourceRecordFilePath)) {
                    result = false
                    Utils.deleteFile(sourceRecordFilePath)
                    Utils.deleteFile(srcFilePath)
                    Utils.deleteFile(pictureFile)
                } else {
                    TransformUtils.transToMp4(
                        sourceRecordFilePath!!,
                        transferFilePath!!, true
                    )
                }
                if (Utils.isFileEmpty(transferFilePath)) {
                    result = false
                    Utils.deleteFile(sourceRecordFilePath)
                    Utils.deleteFile(srcFilePath)
                    Utils.deleteFile(pictureFile)
                }
                if (result) {
                    val transferFile = File(transferFilePath!!)
                    if (transferFile.exists()) {
                        try {
                            result = Utils.copyFile(transferFile, File(srcFilePath))
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        transferFile.delete()
                    }
                }
            }
            cameraInfo?.onRecordStop(srcFilePath.orEmpty(), pictureFile.orEmpty(), result)
            this@Player.thumbnailPath = null
            recordFilePath = null
        }

    }

    /**
     * Switching to hard decoding is tried only for a local device when the hardDecodeFirst config
     * is on and the player is not aborted; otherwise the result is false.
     */
    override fun switchToHard(isHard: Boolean) =
        if (!isAbort && ezMediaPlayer != null && deviceInfo!!.isLocal && GlobalHolder.configParam.hardDecodeFirst) {
            ezMediaPlayer!!.switchToHard(isHard)
        } else {
            false
        }
}

/*
 * Wraps one live-view media player built from device and camera params, forwarding most calls to
 * it and adding file handling for snapshots and recordings. The constructor converts the raw
 * device and camera objects through GlobalHolder, builds a MediaPlayer and, when FEC is on,
 * attaches an FECMediaPlayer to it. Capture and record ask CameraParam for path prefixes, create
 * the files first, let the player write them, delete both files on failure, and report success
 * back to CameraParam. A static weak reference tracks which manager last opened sound, so opening
 * sound on one instance closes it on the previous one.
 */
package com.ys.ezplayer.realplay

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent
import com.ys.ezplayer.utils.LogHelper
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import unnamed.PlaybackCallback

/**
 * The untyped device and camera arguments must be convertible by GlobalHolder, or construction
 * fails with IllegalArgumentException; mIsFEC set to true attaches an FEC player during
 * construction.
 */
class RealPlayerManager (
    context: Context,
    _deviceInfo: Any,
    _cameraInfo: Any,
    /**
     * 是否启用fec
     */
    private var mIsFEC: Boolean = false,
    val playCallback: PlaybackCallback) {
    /**
     * Set only by setAbort and never reset in this class, so a manager stays marked as aborted
     * once that is called.
     */
    var isAbort = false
        private set
    private var mHandler: Handler? = null
    val deviceInfo: DeviceParam
    val cameraInfo: CameraParam
    var realPlayer: IMediaPlayer
    var fecMediaPlayer: IEZFECMediaPlayer? = null
    private var mContext: Context
    /**
     * 播放流程
     */
    var realPlayStage: RealPlayerHelper.PlayStage

    init {

        // Keeps the application context instead of the caller's context, so the player holds no
        // reference to the context that was passed in.
        mContext = context.applicationContext

        // Starts at STOP_STAGE; this class does not change it later, so only callers move it
        // through the public setter.
        realPlayStage = RealPlayerHelper.PlayStage.STOP_STAGE

        // A null conversion result throws at once, so the non-null deviceInfo and cameraInfo
        // fields are assigned only with real values.
        deviceInfo = GlobalHolder.convertDevice(_deviceInfo) ?: throw IllegalArgumentException("Invalid deviceInfo or cameraInfo")
        cameraInfo = GlobalHolder.convertCamera(_cameraInfo) ?: throw IllegalArgumentException("Invalid deviceInfo or cameraInfo")

        if (deviceInfo == null || cameraInfo == null) {
            throw IllegalArgumentException("Invalid deviceInfo or cameraInfo")
        }

        // 初始化播放器
        var mediaPlayer: IMediaPlayer = MediaPlayer(mContext, deviceInfo, cameraInfo, playCallback)
        realPlayer = mediaPlayer

        LogHelper.d(TAG, "Live isFEC :" + mIsFEC)

        // Without FEC the player keeps no FEC helper until enableFEC is called.
        if (mIsFEC) {
            fecMediaPlayer = FECMediaPlayer()
            realPlayer.setFECMediaPlayer(fecMediaPlayer as FECMediaPlayer)
        }
    }

    fun capture(filePath: String?): Boolean {
        return realPlayer.capture(filePath!!)
    }

    @Throws(PlayerException::class)
    fun capturePicture(): String {
        if (cameraInfo == null) {
            throw PlayerException(400001)
        }

        // Snapshots are refused with 400037 while hardware decoding is active, before any file is
        // created.
        if (realPlayer.isHard()) {
            throw PlayerException(400037)
        }

// 计算文件路径
        val currentTime = System.currentTimeMillis()
        // Index 0 is the picture prefix and index 1 the thumbnail prefix; for example, the prefix
        // "/pics/a" becomes "/pics/a.jpg".
        val filePathPair = cameraInfo.getCaptureFilePath(currentTime)
        val picturePathPrefix = filePathPair[0]
        val thumbnailPathPrefix = filePathPair[1]
        if (picturePathPrefix == null) {
            throw PlayerException(400001)
        }
        if (thumbnailPathPrefix == null) {
            throw PlayerException(400001)
        }

        val pictureFilePath = "$picturePathPrefix.jpg"
        val thumbnailFilePath = "$thumbnailPathPrefix.jpg"

// 创建文件
        var canCapture = true
        val pictureFile = File(pictureFilePath)
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                canCapture = false
            }
        }
        val thumbnailFile = File(thumbnailFilePath)
        if (!thumbnailFile.exists()) {
            try {
                thumbnailFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                canCapture = false
            }
        }
        if (!canCapture) {
            if (!pictureFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail")
            }
            if (!thumbnailFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail")
            }
            throw PlayerException(400042)
        }

// 请求播放器截图
        val result: Boolean = realPlayer.capturePicture(pictureFilePath, thumbnailFilePath)

        // A false result from the player removes both pre-created files and throws 400007, so no
        // empty image is left behind.
        if (!result) {
            if (!pictureFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail")
            }
            if (!thumbnailFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail")
            }
            throw PlayerException(400007)
        }

        // Called only after a successful capture, with the same timestamp that produced the paths.
        cameraInfo.onCaptureSuccess(pictureFilePath, thumbnailFilePath, currentTime)
        return pictureFilePath
    }

    fun clearToken() {
        // Acts on the shared StreamClientManager instance, not on this manager's player.
        StreamClientManager.getInstance().clearTokens()
    }

    fun closeSound() {
        // Runs on the shared play executor, so this returns before the sound is actually closed.
        GlobalHolder.playExecutor.execute{
            realPlayer.closeSound()
        }
    }

    fun enableFEC() {
        LogHelper.d(TAG, "enableFEC")
        this.mIsFEC = true
        // Each call creates a new FECMediaPlayer and replaces any earlier one on the player.
        fecMediaPlayer = FECMediaPlayer()
        realPlayer.setFECMediaPlayer(fecMediaPlayer as FECMediaPlayer)
    }

    var handler: Handler?
        get() = mHandler
        set(value) {
            mHandler = value
            // The setter also pushes the handler into the player; the getter reads only the local
            // copy.
            realPlayer.handler = value

        }

    fun getOSDTime(): Calendar? {
        return realPlayer.getOSDTime()
    }

    fun getPlayStatus(): Int {
        return realPlayer.playStatus
    }

    fun getPlayType(): Int {
        return realPlayer.playType
    }

    fun getRealPlayReportInfo(): AppLivePlayMasterEvent {
        return realPlayer.realPlayReportInfo
    }

    fun getSimplePlayInfo(): String {
        // Yields three lines, for example "net:<nat type>|<device net type>", then "stream:<play
        // type>", then the video size text.
        return StringBuilder("net:")
            .append(StreamClientManager.getInstance().currentNatType)
            .append("|")
            .append(deviceInfo!!.netType)
            .append("\n")
            .append("stream:").append(realPlayer.playTypeString).append("\n")
            .append(realPlayer.videoSizeString).toString()
    }

    fun getStreamFlow(): Long {
        return realPlayer.getStreamFlow()
    }


    val isHard: Boolean
        get() = realPlayer.isHard()

    val isPlayByNetSDK: Boolean
        get() = realPlayer.isPlayByNetSDK()

    val isSoundOpen: Boolean
        get() = realPlayer.isSoundOpen()

    fun openSound() {
        GlobalHolder.playExecutor.execute{
            // Before opening sound here, the manager that last opened sound is silenced, unless it
            // is this one or has already been collected.
            if (lastPlaySoundManagerRef != null) {
                val lastPlaySound = lastPlaySoundManagerRef!!.get()
                if (lastPlaySound != null && lastPlaySound !== this) {
                    lastPlaySound.realPlayer.closeSound()
                }
            }
            if (realPlayer.openSound()) {
                // The reference moves to this manager only when openSound succeeds; on failure the
                // earlier manager's sound has already been closed.
                lastPlaySoundManagerRef = WeakReference<com.ys.ezplayer.realplay.RealPlayerManager>(this)
            }
        }
    }

    fun setAbort() {
        // The flag is set before the player is told, so isAbort reads true even while the player
        // handles the abort.
        isAbort = true
        realPlayer.setAbort()
    }

    fun setDisplayRegion(enable: Boolean, original: RectF?, current: RectF?) {
        realPlayer.setDisplayRegion(enable, original, current)
    }

    fun setHcNetLogInfo(screenCount: Int) {
        realPlayer.screenCount = screenCount
    }

    /**
     * 设置降噪开关
     */
    fun setNoiseCancellingLevel(level: Int): Boolean {
        // Any positive level turns noise cancelling on at that level; zero or negative turns it
        // off with level 0. For example, 3 gives setANRParam(true, 3) and -1 gives
        // setANRParam(false, 0).
        val on = level > 0
        return if (on) {
            realPlayer.setANRParam(true, level)
        } else {
            realPlayer.setANRParam(false, 0)
        }
    }

    fun setPlayModeAndWindow(playMode: Int, playWindow: Int) {
        LogHelper.d(TAG, "playMode : $playMode, PlayWindow : $playWindow")
        realPlayer.setPlayModeAndWindow(playMode, playWindow)
    }

    fun setPlaySurface(playSurface: Any?) {
        realPlayer.setPlaySurface(playSurface)
    }

    fun setPosInfo(enable: Boolean) {
        // Maps the boolean to sub-type 1 for on and 0 for off.
        realPlayer.setPosInfoSubType(if (enable) 1 else 0)
    }

    fun setPosInfoOverlayFontPath(overlayFontPath: String?) {
        realPlayer.setPosInfoOverlayFontPath(overlayFontPath!!)
    }

    fun setSoundOpen(isSoundOpen: Boolean) {
        realPlayer.setSoundOpen(isSoundOpen)
    }

    /**
     * 流量统计
     */
    fun setStreamFlow() {
        // Reports this player's current stream flow to the global traffic statistics.
        GlobalHolder.globalParam.onTrafficStatistics(getStreamFlow());
    }

    @Throws(PlayerException::class)
    fun startRealPlay(format: PlaybackCallback? = null) {
        // Any PlayerException from the player's start reaches the caller unchanged.
        realPlayer.start()
    }

    @Throws(PlayerException::class)
    fun startRecord(): Array<String> {
        val currentTime = System.currentTimeMillis()
        // Same path handling as capturePicture, but the recording gets ".mp4" and its image
        // ".jpeg".
        val filePathPair = cameraInfo!!.getRecordFilePath(currentTime)
        val recordPathPrefix = filePathPair[0]
        val imagePathPrefix = filePathPair[1]
        if (recordPathPrefix == null) {
            throw PlayerException(400001)
        }
        if (imagePathPrefix == null) {
            throw PlayerException(400001)
        }
        val recordFilePath = "$recordPathPrefix.mp4"
        val imageFilePath = "$imagePathPrefix.jpeg"
        var canCapture = true
        val pictureFile = File(recordFilePath)
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                canCapture = false
            }
        }
        val thumbnailFile = File(imageFilePath)
        if (!thumbnailFile.exists()) {
            try {
                thumbnailFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                canCapture = false
            }
        }
        if (!canCapture) {
            if (!pictureFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail")
            }
            if (!thumbnailFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail")
            }
            throw PlayerException(400042)
        }
        try {
            realPlayer.startRecord(recordFilePath, imageFilePath)
        } catch (e: PlayerException) {
            if (!pictureFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail")
            }
            if (!thumbnailFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail")
            }
            throw e
        }
        cameraInfo.onRecordStartSuccess(recordFilePath, imageFilePath, currentTime)
        // Returns the recording path first and the image path second.
        return arrayOf(recordFilePath, imageFilePath)
    }

    fun stopPlay() {
        // The shared reference is cleared only when it points to this manager, so stopping a
        // silent manager leaves another manager's sound tracking intact.
        if (lastPlaySoundManagerRef != null && lastPlaySoundManagerRef!!.get() != null && lastPlaySoundManagerRef!!.get() === this) {
            if (lastPlaySoundManagerRef != null) {
                lastPlaySoundManagerRef!!.clear()
                lastPlaySoundManagerRef = null
            }
        }
        realPlayer.stop()
    }

    fun stopRecord() {
        realPlayer.stopRecord()
    }

    /**
     * 软硬解码切换
     * @param switchToHard   是否使用硬解
     */
    fun switchToHard(switchToHard: Boolean) {
        realPlayer.switchToHard(switchToHard)
    }


    companion object {
        const val TAG = "RealPlayerManager"
        /**
         * Shared by all instances; being weak, it does not keep a released manager from being
         * collected.
         */
        private var lastPlaySoundManagerRef: WeakReference<RealPlayerManager>? = null
    }

}

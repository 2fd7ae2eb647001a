/*
 * Wraps one MediaPlayback for a single device channel and forwards most playback, sound, display
 * and record calls to it. The constructor converts the raw device and camera objects through
 * GlobalHolder and rejects a null result. When mIsFEC is set, it also attaches a FECMediaPlayer.
 * Capture and record first create the picture, video and thumbnail files, then ask the player to
 * write them. On failure they delete those files, and on success they report the paths to
 * CameraParam. A companion weak reference remembers which manager last opened sound, so opening
 * sound here closes it on the previous manager.
 */
package com.ys.ezplayer.remoteplayback

import android.content.Context
import android.graphics.RectF
import android.os.Handler

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent
import com.ys.ezplayer.realplay.FECMediaPlayer
import com.ys.ezplayer.realplay.IEZFECMediaPlayer
import com.ys.ezplayer.utils.LogHelper

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar

import unnamed.PlaybackCallback

class RemotePlayBackManager(context: Context, _deviceInfo: Any, _cameraInfo: Any, index: Int, private val mIsFEC: Boolean = false, callback: PlaybackCallback) {
    var rawDeviceInfo: Any? = null
        private set
    var deviceInfo: DeviceParam
        private set
    var cameraInfo: CameraParam
        private set
    private var mFECMediaPlayer: IEZFECMediaPlayer? = null

    /**
     * Becomes true only through setAbort and is never reset here; the synchronized getter shares a
     * monitor with setAbort.
     */
    @Volatile
    @get:Synchronized
    var isAbort = false
        private set
    val channelNo: Int

    private var mHandler: Handler? = null

    /**
     * The synchronized read pairs with setHandler, so readers see a handler that was fully
     * installed.
     */
    @get:Synchronized
    val handler: Handler?
        get() = mHandler

    /**
     * Starts at STOP_STAGE; this class never changes it itself, and callers read and write it
     * under the instance lock.
     */
    @get:Synchronized
    @set:Synchronized
    var currentState = RemotePlayBackHelper.PlayState.STOP_STAGE
    /**
     * Assigned in init to a MediaPlayback built for this device and camera; nearly every public
     * method forwards here.
     */
    var mediaPlayback: IMediaPlayback

    /**
     * A failed delete is only logged, so cleanup never hides the exception the caller is about to
     * throw.
     */
    private fun deletFile(pictureFile: File) {
        if (!pictureFile.delete()) {
            LogHelper.e(TAG, "pictureFile delete failed")
        }
    }

    fun adjustPlaySpeed(speed: Int): Boolean {
        return mediaPlayback.adjustPlaySpeed(speed)
    }

    fun capture(filePath: String?): Boolean {
        // A null path fails here with NullPointerException before reaching the player.
        return mediaPlayback.capture(filePath!!)
    }

    @Throws(PlayerException::class)
    fun capturePicture(): String? {
        // The same timestamp picks the file paths and is passed to onCaptureSuccess, so the
        // callback matches the files.
        val currentTimeMillis = System.currentTimeMillis()
        val filePaths = cameraInfo.getCaptureFilePath(currentTimeMillis)
        // Index 0 is the picture base path and index 1 the thumbnail base path; if either is
        // missing, the method throws 400001 before touching disk.
        val filePath: String = filePaths[0] ?: throw PlayerException(400001)
        val thumbnailPath: String = filePaths[1] ?: throw PlayerException(400001)
        val saveFile = File("$filePath.jpg")
        // The result is true if the file already existed or was created; an IOException counts as
        // failure.
        val pictureResult = if (!saveFile.exists()) {
            try {
                saveFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else true
        val thumbFile = File("$thumbnailPath.jpg")
        // If the thumbnail already exists, the picture file's result decides. Otherwise both the
        // thumbnail's creation result and the picture file's result are needed.
        val saveResult = if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile() && pictureResult
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else pictureResult
        // Both files are deleted, including ones that existed before this call, and then 400042 is
        // thrown.
        if (!saveResult) {
            deletFile(saveFile)
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile delete failed")
            }
            throw PlayerException(400042)
        }
        // The player writes into the pre-created files; if it reports false, both are removed and
        // 400007 is thrown.
        if (!mediaPlayback.capturePicture(
                "$filePath.jpg",
                "$thumbnailPath.jpg"
            )
        ) {
            deletFile(saveFile)
            deletFile(thumbFile)
            throw PlayerException(400007)
        }
        cameraInfo.onCaptureSuccess("$filePath.jpg", "$thumbnailPath.jpg", currentTimeMillis)
        // Only the picture path is returned; the thumbnail path goes just to the callback.
        return "$filePath.jpg"
    }

    fun closeSound() {
        mediaPlayback.closeSound()
    }

    val currentPlaybackStartTime: Calendar?
        get() = mediaPlayback.currentPlaybackStartTime

    val currentPlaybackStopTime: Calendar?
        get() = mediaPlayback.currentPlaybackStopTime

    fun getFECMediaPlayer(): IFECMediaPlayer? {
        // Yields null when mIsFEC was false or the stored player is not an IFECMediaPlayer.
        return mFECMediaPlayer as? IFECMediaPlayer
    }

    val osdTime: Calendar?
        get() = mediaPlayback.getOSDTime()

    val playBackReportInfo: AppPlaybackMasterEvent
        get() = mediaPlayback.playBackReportInfo

    val playSpeed: Int
        get() = mediaPlayback.playSpeed

    val playStatus: Int
        get() = mediaPlayback.playStatus

    val playType: Int
        get() = mediaPlayback.playType

    /**
     * Builds three lines, for example "net:<nat>|<netType>", then "stream:<type>", then the video
     * size string.
     */
    val simplePlayInfo: String
        get() = StringBuilder("net:")
                .append(StreamClientManager.getInstance().getCurrentNatType())
                .append("|")
                .append(deviceInfo.netType)
                .append("\n")
                .append("stream:")
                .append(mediaPlayback.playTypeString)
                .append("\n")
                .append(mediaPlayback.videoSizeString)
                .toString()

    val startTimeOffset: Int
        get() = mediaPlayback.startTimeOffset

    val stopTimeOffset: Int
        get() = mediaPlayback.stopTimeOffset

    val streamFlow: Long
        get() = mediaPlayback.getStreamFlow()

    /**
     * 终止播放任务
     */
    @Synchronized
    fun setAbort() {
        // The flag is set before forwarding, so isAbort already reads true while the player
        // aborts.
        isAbort = true
        mediaPlayback.setAbort()
    }

    val isPlayByNetSDK: Boolean
        get() = mediaPlayback.isPlayByNetSDK()

    val isSoundOpen: Boolean
        get() = mediaPlayback.isSoundOpen()

    fun openSound() {
        // Runs asynchronously on the shared play executor, so this returns before sound is
        // actually open.
        GlobalHolder.playExecutor.execute {
            val reference = lastPlaySoundManagerRef
            if (reference != null) {
                val preManager = reference.get()
                // The previous manager is closed only if it is still reachable and is a different
                // instance.
                if (preManager != null && preManager !== this@RemotePlayBackManager) {
                    preManager.mediaPlayback.closeSound()
                }
            }
            val success = mediaPlayback.openSound()
            // The reference moves here only on success; if opening fails, the earlier manager
            // stays closed and stays referenced.
            if (success) {
                lastPlaySoundManagerRef = WeakReference(this@RemotePlayBackManager)
            }
        }
    }

    @Throws(PlayerException::class)
    fun pausePlay() {
        mediaPlayback.pause()
    }

    @Throws(PlayerException::class)
    fun resumePlay() {
        mediaPlayback.resume()
    }

    fun setDisplayRegion(enable: Boolean, original: RectF?, current: RectF?) {
        mediaPlayback.setDisplayRegion(enable, original, current)
    }

    @Synchronized
    fun setFileInfo(fileList: List<InternalPlaybackFileInfo>, cloudFileList: List<InternalPlaybackFileInfo>) {
            mediaPlayback.setFileInfo(fileList, cloudFileList)
    }


    @Synchronized
    fun setHandler(handler: Handler?) {
        // Pending callbacks and messages on the old handler are cleared before it is replaced;
        // passing null detaches both this class and the player.
        if (this.mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mHandler = handler
        mediaPlayback.handler = handler
    }

    fun setHcNetLogInfo(screenCount: Int) {
        mediaPlayback.screenCount = screenCount
    }

    fun setNoiseCancellingLevel(level: Int): Boolean {
        // A positive level enables noise reduction with that level, and zero or below disables it
        // with 0; for example, 3 gives (true, 3) and -2 gives (false, 0).
        return if (level > 0) {
            mediaPlayback.setANRParam(true, level)
        } else {
            mediaPlayback.setANRParam(false, 0)
        }
    }

    fun setOpenSound(isOpenSound: Boolean) {
        mediaPlayback.setSoundOpen(isOpenSound)
    }

    fun setPlaySurface(playSurface: Any?) {
        mediaPlayback.setPlaySurface(playSurface)
    }

    fun setPosInfo(enable: Boolean) {
        mediaPlayback.setPosInfoSubType(if (enable) 0x01 else 0x00)
    }

    fun setStreamFlow() {
        // Reads the current flow from the player and reports it to global traffic statistics.
        GlobalHolder.globalParam.onTrafficStatistics(streamFlow)
    }

    @Throws(PlayerException::class)
    fun startPlayback() {
        mediaPlayback.start()
    }

    @Throws(PlayerException::class)
    fun startRecord(): Array<String> {
        LogHelper.d(TAG, "startRecord")
        val currentTimeMillis = System.currentTimeMillis()
        val filePaths = cameraInfo.getRecordFilePath(currentTimeMillis)
        val filePath: String = filePaths[0] ?: throw PlayerException(400001)
        val thumbnailPath: String = filePaths[1] ?: throw PlayerException(400001)
        // Recording uses .mp4 for the video and .jpeg for the thumbnail, unlike capture's .jpg.
        val savePath = "$filePath.mp4"
        val saveFile = File(savePath)
        // Starts true so files that already exist count as ready; the thumbnail result is ANDed
        // in.
        var localRecordResult = true
        if (!saveFile.exists()) {
            try {
                localRecordResult = saveFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                localRecordResult = false
            }
        }
        val thumbnailFilePath = "$thumbnailPath.jpeg"
        val thumbFile = File(thumbnailFilePath)
        if (!thumbFile.exists()) {
            try {
                localRecordResult = thumbFile.createNewFile() && localRecordResult
            } catch (e: IOException) {
                e.printStackTrace()
                localRecordResult = false
            }
        }
        // Both files are deleted and 400042 is thrown before the player is asked to record.
        if (!localRecordResult) {
            deletFile(saveFile)
            deletFile(thumbFile)
            throw PlayerException(400042)
        }
        LogHelper.d(TAG, "try")
        // Only PlayerException triggers cleanup and is rethrown; other exceptions leave the
        // created files in place.
        try {
            mediaPlayback.startRecord(savePath, thumbnailFilePath)
        } catch (e: PlayerException) {
            deletFile(saveFile)
            deletFile(thumbFile)
            throw e
        }
        cameraInfo.onRecordStartSuccess(savePath, thumbnailFilePath, currentTimeMillis)
        // Returns the video path first and the thumbnail path second.
        return arrayOf(savePath, thumbnailFilePath)
    }

    @Throws(PlayerException::class)
    fun startSeek() {
        mediaPlayback.startSeek()
    }

    fun stopPlay() {
        mediaPlayback.stop()
    }

    fun stopRecord() {
        LogHelper.d(TAG, "stopRecord")
        mediaPlayback.stopRecord()
    }

    fun switchToHard(switchToHard: Boolean): Boolean {
        return mediaPlayback.switchToHard(switchToHard)
    }

    override fun toString(): String {
        // Combines the identity hash with the device serial and channel, so two managers for the
        // same channel stay distinguishable in logs.
        return StringBuilder("PlaybackManager#")
                .append(this.hashCode())
                .append("#[")
                .append(cameraInfo.deviceSerial)
                .append('-')
                .append(cameraInfo.channelNo)
                .append(']')
                .toString()
    }

    companion object {
        private const val TAG = "RemotePlayBackManager"
        /**
         * Shared by all instances, it is weak so that a discarded manager can still be collected.
         */
        private var lastPlaySoundManagerRef: WeakReference<RemotePlayBackManager>? = null
    }

    /**
     * 构造方法.
     *
     * @param _deviceInfo 设备详细信息
     * @param _cameraInfo 通道信息
     * @throws IllegalArgumentException 缺少必要参数的时候会抛出IllegalArgumentException
     */
    init {
        // Either conversion may return null; in that case the constructor throws
        // IllegalArgumentException before any player is created.
        val _deviceInfo = GlobalHolder.convertDevice(_deviceInfo)
        val _cameraInfo = GlobalHolder.convertCamera(_cameraInfo)
        if (_deviceInfo != null && _cameraInfo != null) {
            deviceInfo = _deviceInfo
            cameraInfo = _cameraInfo
            channelNo = _cameraInfo.channelNo
            // A local value lets the FEC player be attached before the property is assigned.
            val mediaPlayback = MediaPlayback(context, deviceInfo, cameraInfo, index, callback)
            // The FEC player exists only when mIsFEC is true; otherwise mFECMediaPlayer stays
            // null.
            if (mIsFEC) {
                mFECMediaPlayer = FECMediaPlayer()
                mediaPlayback.setFECMediaPlayer(mFECMediaPlayer)
            }
            this.mediaPlayback = mediaPlayback
        } else {
            throw IllegalArgumentException("Invalid deviceInfo or cameraInfo")
        }
    }
}

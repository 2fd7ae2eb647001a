/*
 * Forwards a playback processor's calls to a RemotePlayBackManager, either directly or as
 * RemotePlayBackHelper tasks. The proxy holds two pieces of state: the current manager and an
 * abort flag, and both start and seek read that flag under the object's lock. Starting playback
 * first trims the local and cloud record lists to the requested time window with
 * SeekPlaybackFileHandler, then hands them to the helper. Starting with a callback stops the old
 * manager and builds a new one. After recycle, sendMessage, start and seek do nothing, but the
 * other calls still reach the manager.
 */
package com.ys.ezplayer

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.hikvision.hikconnect.ysplayer.api.processor.EmptyImplPlayCallback
import com.ys.ezplayer.remoteplayback.RemotePlayBackHelper
import com.ys.ezplayer.remoteplayback.RemotePlayBackManager
import com.ys.ezplayer.remoteplayback.SeekPlaybackFileHandler
import com.ys.ezplayer.utils.LogHelper
import java.io.File
import java.util.Calendar
import unnamed.PlaybackCallback
import unnamed.PlaybackProcessor

class PlaybackProxy(
    val context: Context,
    val deviceInfo: Any,
    val cameraInfo: Any,
    private val playbackMode: Int,
    val isFEC: Boolean = false
) : PlaybackProcessor {

    private val TAG: String = "PlaybackProxy"
    /**
     * Created eagerly with a no-op callback and replaced only by a start given a callback, so the
     * throw in checkAndGetManager is reached only if this field becomes null.
     */
    private var playbackManager: RemotePlayBackManager? = RemotePlayBackManager(
        context,
        deviceInfo,
        cameraInfo,
        playbackMode,
        isFEC,
        EmptyImplPlayCallback()
    )
    /**
     * isAbort is written only inside synchronized(this), in recycle, and the shown code never sets
     * it back to false, so aborting is one-way.
     */
    @Volatile
    private var isAbort = false

    /**
     * Builds a tag such as "[null-null]" when the serial and channel are absent. It goes through
     * checkAndGetManager, so every log call throws if the manager is null.
     */
    private fun baseLogInfo(): String {
        val sn = checkAndGetManager().deviceInfo?.deviceSerial
        val channel = checkAndGetManager().cameraInfo?.channelNo
        return buildString {
            append('[').append(sn).append('-').append(channel).append(']')
        }
    }

    private fun checkAndGetManager() = playbackManager ?: throw RuntimeException("RealPlayerManager is null. forget start play?")

    /**
     * Sets the date of targetDay and the time 23:59:59.999 on a fresh Calendar. For example, a
     * start of 10:15 on some day gives 23:59:59.999 that same day. seek uses this as the end when
     * no end time is given.
     */
    private fun getDayOfEnd(targetDay: Calendar): Calendar {
        val day = Calendar.getInstance()
        day.set(targetDay.get(Calendar.YEAR), targetDay.get(Calendar.MONTH), targetDay.get(Calendar.DATE), 23, 59, 59)
        day.set(Calendar.MILLISECOND, 999)
        return day
    }

    private fun log(content: String) {
        LogHelper.d(TAG, "${baseLogInfo()} $content")
    }

    override fun startPlay(
        deviceInfo: Any,
        cameraInfo: Any,
        surface: Any?,
        streamPassword: String?,
        startTime: Calendar?,
        endTime: Calendar?,
        handler: Handler,
        fileList: List<RemoteFileInfo>,
        cloudFileList: List<PlayCloudFile>
    ) {
        // Passes a null callback, so the existing manager is kept. The surface becomes
        // techTokenHolder and streamPassword becomes playToken.
        startPlayInternal(
            deviceInfo,
            cameraInfo,
            surface,
            streamPassword,
            startTime,
            endTime,
            handler,
            fileList,
            cloudFileList,
            null
        )
    }

    /**
     * 发送消息
     */
    private fun sendMessage(handler: Handler, what: Int, arg1: Int, arg2: Int) {
        // The check and the send share recycle's lock, so once recycle has returned no further
        // message is sent.
        synchronized(this) {
            if (!isAbort) {
                handler.obtainMessage(what, arg1, arg2).sendToTarget()
            }
        }
    }

    @Deprecated("弃用，同步调用会阻塞导致ANR")
    fun getOSDTime(): Calendar? {
        return checkAndGetManager().osdTime
    }

    override fun getOSDTimeAsync(callback: (Calendar?) -> Unit) {
        // Passes the nullable field straight to the helper instead of going through
        // checkAndGetManager, so this call does not throw when the manager is null.
        RemotePlayBackHelper.getOSDTimeAsync(playbackManager, callback)
    }

    override fun getPlaybackSpeed(): Int {
        val playSpeed = checkAndGetManager().playSpeed
        log("getPlaybackSpeed, playSpeed=$playSpeed")

        return playSpeed
    }

    /**
     * 标记为已中止，之后不再发送消息或开始播放
     */
    override fun recycle() {
        log("PlaybackProxy setAbort >>> ${hashCode()}.")
        // Only sets the flag. Playback is not stopped and the manager is kept, so stopPlay is
        // still needed to end a running stream.
        synchronized(this) {
            isAbort = true
        }
    }

    override fun enablePos(enable: Boolean) {
        checkAndGetManager().setPosInfo(enable)
    }

    /**
     * 是否无效, 已中止时返回true
     */
    override fun isInvalid(): Boolean {
        synchronized(this) {
            return isAbort
        }
    }

    override fun pausePlay() {
        RemotePlayBackHelper.pauseRemotePlayBackTask(checkAndGetManager())
    }

    override fun restartPlay() {
        RemotePlayBackHelper.resumeRemotePlayBackTask(checkAndGetManager())
    }

    override fun updateSurface(surface: Any?) {
        checkAndGetManager().setPlaySurface(surface)
    }

    override fun startRecord() {
        log("startRecord")
        RemotePlayBackHelper.startRecordTask(checkAndGetManager())
    }

    override fun stopRecord() {
        log("stopRecord")
        RemotePlayBackHelper.stopRecordTask(checkAndGetManager())
    }

    override fun streamType(): Int = checkAndGetManager().playType

    override fun streamFlow(): Long = checkAndGetManager().streamFlow

    fun debugPlayInfo(): String {
        val info = checkAndGetManager().simplePlayInfo;
        log("debugPlayInfo =>$info")
        return info
    }

    override fun updateStatisticData(windowMode: Int) {
        checkAndGetManager().setHcNetLogInfo(windowMode)
    }

    override fun switchSound(open: Boolean) {
        log("switchSound =>$open")
        checkAndGetManager().setOpenSound(open)
        // The preference is stored with setOpenSound first, then audio is opened or closed to
        // match it.
        if (open) {
            checkAndGetManager().openSound()
        } else {
            checkAndGetManager().closeSound()
        }
    }

    /**
     * @return false为设置失败，true为设置成功
     */
    override fun setNoiseCancellingLevel(level: Int): Boolean {
        log("setNoiseCancellingLevel level=$level")
        return checkAndGetManager().setNoiseCancellingLevel(level)
    }

    override fun zoom(from: RectF?, to: RectF?) {
        log("start zoom from{$from} to{$to}")
        // The display region is enabled only when both rectangles are non-null. If either one is
        // null, the flag is false and the region is turned off.
        RemotePlayBackHelper.setDisplayRegionTask(playbackManager, from != null && to != null, from, to)
    }

    override fun capturePicture() {
        log("start capturePicture")
        RemotePlayBackHelper.capturePictureTask(playbackManager)
    }

    override fun capturePicture(filePath: File): Boolean {
        // Captures synchronously into the given path and returns the manager's result, unlike the
        // no-argument variant, which queues a helper task.
        return checkAndGetManager().capture(filePath.path)
    }

    override fun stopPlay(onFinished: ((Boolean) -> Unit)?) {
        RemotePlayBackHelper.stopRemotePlayBackTask(checkAndGetManager(), onFinished)
    }

    override fun playStatus(): Int {
        return checkAndGetManager().playStatus
    }

    fun seek(startTime: Calendar, endTime: Calendar?, fileList: List<RemoteFileInfo>, cloudFileList: List<PlayCloudFile>, onFinished: ((Boolean) -> Unit)?) {
        LogHelper.d(TAG, "[seek playback] startSeekPlay."
            + "startTime=" + startTime.time
            + ",endTime=" + endTime
            + ",fileList=[" + fileList.joinToString() + "]"
            + ",cloudFileList=[" + cloudFileList.joinToString() + "]")

        // Empty input skips the filter. Otherwise only the records that SeekPlaybackFileHandler
        // selects for the start–end window are kept, with a null end passed through unchanged.
        val finalPlaybackFileList = if (fileList.isEmpty()) {
            ArrayList()
        } else {
            SeekPlaybackFileHandler.getSeekRecordFiles(startTime, endTime, fileList)
        }

        val finalCloudPlaybackFileList = if (cloudFileList.isEmpty()) {
            ArrayList()
        } else {
            SeekPlaybackFileHandler.getSeekRecordFiles(
                startTime,
                endTime,
                cloudFileList
            )
        }

        LogHelper.d(
            TAG,
            "[seek playback] finalPlaybackFileList=" + finalPlaybackFileList.joinToString()
        )

        // The abort check runs after the lists are filtered and before the seek task is queued. A
        // null endTime becomes the end of startTime's day.
        synchronized(this) {
            if (isAbort) return
        }
        RemotePlayBackHelper.startSeekPlayBackTask(
            checkAndGetManager(),
            startTime,
            endTime ?: getDayOfEnd(startTime),
            finalPlaybackFileList,
            finalCloudPlaybackFileList,
            onFinished
        )
    }

    override fun currentPlayFileStartTime(): Calendar? {
        return checkAndGetManager().currentPlaybackStartTime
    }

    override fun currentPlayFileEndTime(): Calendar? {
        return checkAndGetManager().currentPlaybackStopTime
    }

    override fun setPlaybackSpeed(level: Int, callback: ((Boolean) -> Unit)?) {
        log("setPlaybackSpeed, speed=$level")
        // Wraps the nullable callback so that the helper always receives a non-null function,
        // which ignores the result when no callback was given.
        RemotePlayBackHelper.adjustPlaySpeed(playbackManager, level, fun(it: Boolean) {
            callback?.invoke(it)
        })
    }

    /**
     * The order is: replace the manager if a callback is given, set the handler and surface,
     * filter both record lists, check for abort, then start. The handler and surface are applied
     * even when the abort check later returns early.
     */
    private fun startPlayInternal(
        deviceInfo: Any,
        cameraInfo: Any,
        techTokenHolder: Any?,
        playToken: String?,
        startTime: Calendar?,
        endTime: Calendar?,
        handler: Handler?,
        fullRecordList: List<RemoteFileInfo>,
        cloudRecordFile: List<PlayCloudFile>,
        callback: PlaybackCallback?
    ) {
        // A callback is fixed when the manager is built, so a given one needs a fresh manager.
        if (callback != null) {
            playbackManager?.let { RemotePlayBackHelper.stopRemotePlayBackTask(it, null) }
            // The new manager is built from the constructor's deviceInfo and cameraInfo, not from
            // this method's parameters.
            playbackManager = RemotePlayBackManager(context, this.deviceInfo, this.cameraInfo, playbackMode, isFEC, callback)
        }
        // The handler is null on the callback path, so the manager's handler is cleared there.
        checkAndGetManager().setHandler(handler)

        LogHelper.d(TAG, "PlaybackProxy startPlay enter.")
        LogHelper.d(TAG, "PlaybackProxy setPlaySurface.")
        checkAndGetManager().setPlaySurface(techTokenHolder)
        // playbackMode is reduced to a single boolean that the helper receives as its mode flag.
        val isModeFour = playbackMode == 4

        LogHelper.d(TAG, "PlaybackProxy getSeekRecordFiles sd.")
        val finalPlaybackFileList = if (fullRecordList.isEmpty()) {
            emptyList()
        } else {
            SeekPlaybackFileHandler.getSeekRecordFiles(startTime, endTime, fullRecordList)
        }

        LogHelper.d(TAG, "PlaybackProxy getSeekRecordFiles cloud.")
        val finalCloudPlaybackFileList = if (cloudRecordFile.isEmpty()) {
            emptyList()
        } else {
            SeekPlaybackFileHandler.getSeekRecordFiles(startTime, endTime, cloudRecordFile)
        }

        synchronized(this) {
            if (isAbort) {
                LogHelper.d(TAG, "PlaybackProxy isAbort.")
                return
            }
        }

        LogHelper.d(TAG, "PlaybackProxy startRemotePlayBackTask.")
        // The nullable field is passed as is, and both lists are copied into mutable lists for the
        // helper.
        RemotePlayBackHelper.startRemotePlayBackTask(
            playbackManager,
            playToken,
            startTime,
            endTime,
            isModeFour,
            finalPlaybackFileList.toMutableList(),
            finalCloudPlaybackFileList.toMutableList()
        );
    }

    /**
     * Supplies no handler and a non-null callback, so this entry point always builds a new manager
     * bound to that callback.
     */
    fun startPlay(
        deviceInfo: Any,
        cameraInfo: Any,
        techTokenHolder: Any?,
        playToken: String?,
        startTime: Calendar?,
        endTime: Calendar?,
        fileList: List<RemoteFileInfo>,
        cloudFileList: List<PlayCloudFile>,
        callback: PlaybackCallback
    ) {
        startPlayInternal(
            deviceInfo,
            cameraInfo,
            techTokenHolder,
            playToken,
            startTime,
            endTime,
            null,
            fileList,
            cloudFileList,
            callback
        )
    }
}

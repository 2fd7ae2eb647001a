/*
 * Adapts IPlayProxyReq calls for one device channel onto a RealPlayerManager for live video and a
 * VoiceTalkManager for intercom. Play, record, capture, zoom and OSD-time requests are mostly
 * handed to RealPlayerHelper tasks. Getters and settings call the manager directly through
 * checkAndGetManager. A manager exists from construction with a no-op callback. A startPlay that
 * brings a callback stops that manager and swaps in a new one. The intercom manager is created by
 * startIntercom or supplied by setIntercomHandle, and stopIntercom drops it.
 */
package com.ys.ezplayer

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.processor.EmptyImplPlayCallback
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.realplay.RealPlayerManager
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import java.io.File
import java.util.Calendar
import unnamed.IPlayProxyReq
import unnamed.PlaybackCallback

class LivePlayProxy(val context: Context, val deviceInfo: Any, val cameraInfo: Any, val isFEC: Boolean) :
    IPlayProxyReq {
    private val TAG = "LivePlayProxy"
    /**
     * Built eagerly with a no-op callback so the handler-based startPlay can run at once. A
     * startPlay given a callback replaces it.
     */
    private var realPlayerManager: RealPlayerManager? =
        RealPlayerManager(context, deviceInfo, cameraInfo, isFEC, EmptyImplPlayCallback())
    /**
     * Null until startIntercom builds one or setIntercomHandle supplies one, and reset by
     * stopIntercom. enableIntercomHalfDuplex and openMicrophone do nothing while it is null.
     */
    private var voiceTalkManager: VoiceTalkManager? = null

    /**
     * Each direct manager call goes through here, so those methods throw a RuntimeException rather
     * than act on a null manager. The helper tasks get the nullable field instead.
     */
    private fun checkAndGetManager(): RealPlayerManager {
        return realPlayerManager
            ?: throw RuntimeException("RealPlayerManager is null. forget start play?")
    }

    /**
     * The prefix comes from baseLogInfo, so even logging needs a manager whose deviceInfo and
     * cameraInfo are non-null.
     */
    private fun log(
        content: String,
    ) {
        LogHelper.d(TAG, baseLogInfo() + " " + content)
    }

    override fun enableIntercomHalfDuplex(enable: Boolean) {
        log("enableIntercomHalfDuplex=>$enable")
        voiceTalkManager?.setVoiceTalkStatus(enable)
    }

    override fun enablePos(enable: Boolean) {
        log("enablePos=>$enable")
        checkAndGetManager().setPosInfo(enable)
    }

    override fun stopIntercom(callback: (() -> Unit)?): Boolean {
        log("stopIntercom.")
        if (voiceTalkManager == null) {
            log("stopIntercom voiceTalkManager == null")
            return false
        }
        voiceTalkManager?.let { manager ->

            RealPlayerHelper.stopVoiceTalkTask(manager) {
                callback?.invoke()
            }

            // The field is cleared right after the stop task gets the manager, so a later
            // startIntercom builds a new one. The caller's callback runs only through the stop
            // task.
            this.voiceTalkManager = null
        }
        return true
    }

    override fun switchSound(open: Boolean) {
        log("switchSound =>$open")
        // The flag is recorded first, then sound is switched on or off to match.
        checkAndGetManager().setSoundOpen(open)
        if (open) {
            checkAndGetManager().openSound()
        } else {
            checkAndGetManager().closeSound()
        }
    }

    override fun capturePicture() {
        log("start capturePicture")
        RealPlayerHelper.capturePictureTask(realPlayerManager)
    }

    /**
     * Unlike capturePicture(), this calls the manager directly and returns its result for the
     * given path.
     */
    override fun capturePicture(filePath: File): Boolean {
        log("capturePicture capturePicture =>${filePath.path}")
        return checkAndGetManager().capture(filePath.path)
    }

    override fun streamFlow(): Long {
        return checkAndGetManager().getStreamFlow().also { log("statistic streamFlow =>$it") }
    }

    override fun streamType(): Int {
        return checkAndGetManager().getPlayType().also { log("streamType =>$it") }
    }

    override fun setPlayQuality(quality: Int, handler: Handler) {
        // Device and camera are read from the current manager, and this call writes no log line.
        RealPlayerHelper.setVideoModeTask(
            checkAndGetManager().deviceInfo,
            checkAndGetManager().cameraInfo,
            handler,
            quality,
        )
    }

    override fun zoom(from: RectF?, to: RectF?) {
        log("start zoom from{$from} to{$to}")
        // The enable flag is true only when both rectangles are given, e.g. zoom(null, rect)
        // passes false.
        RealPlayerHelper.setDisplayRegionTask(realPlayerManager, from != null && to != null, from, to)
    }

    override fun startIntercom(handler: Handler, operateType: Int): Boolean {
        log("startIntercom.")
        // todo: 是否需要判断manager正在使用中
        voiceTalkManager?.let { RealPlayerHelper.stopVoiceTalkTask(it) {} }

        // Handler and operate type are set before the start task is launched, so the new manager
        // has them from the outset. The method returns true whatever the task does.
        voiceTalkManager = VoiceTalkManager(context, deviceInfo, cameraInfo).apply {
            this@apply.handler = handler
            this@apply.setOperateType(operateType)
            RealPlayerHelper.startVoiceTalkTask(this@apply)
        }

        return true
    }

    override fun setIntercomHandle(intercomHandle: Any) {
        log("setIntercomHandle=>$intercomHandle")
        // Any other object is ignored and the current intercom manager is kept.
        if (intercomHandle is VoiceTalkManager) {
            voiceTalkManager = intercomHandle
        }
    }

    override fun getIntercomHandle(): Any? {
        log("getIntercomHandle talkManager =>${voiceTalkManager?.hashCode() ?: 0}")
        return voiceTalkManager
    }

    override fun getFishEyePlayer(): IFECMediaPlayer? {
        // The safe cast gives null when the manager's player is not an IFECMediaPlayer.
        return (checkAndGetManager().fecMediaPlayer as? IFECMediaPlayer).also { log("getFishEyePlayer =>$it") }
    }

    @Deprecated("弃用，同步调用会阻塞导致ANR")
    override fun getOSDTime(): Calendar {
        // When the manager has no OSD time, the current time from Calendar.getInstance is returned
        // instead.
        return (checkAndGetManager().getOSDTime() ?: Calendar.getInstance()).also {
            log("get playOSDTime =>${it.time}")
        }
    }

    override fun isHardDecode(): Boolean {
        return checkAndGetManager().isHard.also { log("isHardDecode =>$it") }
    }

    override fun getOSDTimeAsync(callback: (Calendar) -> Unit) {
        RealPlayerHelper.getOSDTimeAsync(realPlayerManager, callback)
    }

    override fun setNoiseCancellingLevel(level: Int): Boolean {
        log("setNoiseCancellingLevel level=${level}")
        return checkAndGetManager().setNoiseCancellingLevel(level)
    }

    override fun startPlay(
        surface: Any?,
        playParam: String?,
        handler: Handler,
        callback: PlaybackCallback?
    ) {
        LogHelper.d(TAG, "startPlay deviceInfo=$deviceInfo, cameraInfo=$cameraInfo ")

        // A callback is fixed when the manager is built, so a given one needs a fresh manager.
        callback?.let { rebuildManager(it) }

        // Without a callback the existing manager is reused, including the first one built with
        // the no-op callback.
        checkAndGetManager()
            .setPlaySurface(surface)

        // Surface and handler are both set before the play task starts, so it runs with them.
        checkAndGetManager()
            .handler = handler

        RealPlayerHelper.startRealPlayTask(checkAndGetManager(), playParam)
    }

    /**
     *
     * @param surface Any // 数据类型不限(后续可以统一类型) 例如Windows | Surface(Android)
     */
    override fun updateSurface(surface: Any?) {
        log("surface=>$surface")
        checkAndGetManager().setPlaySurface(surface)
    }

    override fun stopPlay() {
        log("stopPlay")
        RealPlayerHelper.stopRealPlayTask(realPlayerManager, 1)
    }

    override fun openMicrophone(open: Boolean) {
        log("openMicrophone=>$open")
        voiceTalkManager?.setVoiceTalkMicrophone(open)
    }

    override fun startRecord() {
        log("startRecord")
        RealPlayerHelper.startRecordTask(realPlayerManager)
    }

    override fun stopRecord() {
        log("stopRecord")
        RealPlayerHelper.stopRecordTask(realPlayerManager,)
    }

    /**
     * Exposes the current manager as an opaque object.
     */
    fun tag(): Any {
        return checkAndGetManager()
    }

    fun debugPlayInfo(): String? {
        return checkAndGetManager().getSimplePlayInfo().also { log("debugPlayInfo =>$it") }
    }

    override fun updateStatisticData(windowMode: Int, windowCount: Int) {
        log("updateStatisticData windowMode=${windowMode}, windowCount=${windowCount}")
        // windowMode feeds both the log info and the play-mode setting.
        checkAndGetManager().setHcNetLogInfo(windowMode)
        checkAndGetManager().setPlayModeAndWindow(windowMode, windowCount)
    }

    override fun playStatus(): Int {
        return checkAndGetManager().getPlayStatus().also { log("playStatus =>${it}") }
    }

    /**
     * Builds a fresh manager with the given callback and stops the previous one. No handler is set
     * on this path.
     */
    fun startPlay(
        surface: Any?,
        playParam: String?,
        callback: PlaybackCallback
    ) {
        LogHelper.d(
            TAG,
            "startPlay deviceInfo=$deviceInfo, cameraInfo=$cameraInfo "
        )
        // todo: 是否需要判断manager正在使用中
        rebuildManager(callback)
        // The fresh manager gets its surface before the play task is started.
        checkAndGetManager()
            .setPlaySurface(surface)
        RealPlayerHelper.startRealPlayTask(checkAndGetManager(), playParam)

    }

    /** Stops the current manager and builds a fresh one that reports to [callback]. */
    private fun rebuildManager(callback: PlaybackCallback) {
        // The old manager is stopped before the field is overwritten, since nothing here refers to
        // it afterwards.
        realPlayerManager?.let { RealPlayerHelper.stopRealPlayTask(it, 1) }
        realPlayerManager = RealPlayerManager(context, deviceInfo, cameraInfo, isFEC, callback)
    }

    private fun baseLogInfo(
    ): String {
        // Throws a NullPointerException if the manager lacks deviceInfo or cameraInfo. Serial ABC
        // and channel 1 give the prefix [ABC-1].
        val deviceInfo = checkAndGetManager().deviceInfo!!
        val cameraInfo = checkAndGetManager().cameraInfo!!

        return StringBuilder().append('[')
            .append(deviceInfo.deviceSerial)
            .append('-')
            .append(cameraInfo.channelNo)
            .append(']')
            .toString()
    }

    fun isInvalid(): Boolean {
        return false
    }

    fun recycle() {
    }

}

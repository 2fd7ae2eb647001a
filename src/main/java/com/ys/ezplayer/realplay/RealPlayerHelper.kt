/*
 * Runs real-play, capture, recording, display-region, video-level, on-screen-time and voice-talk
 * operations for player managers on one shared executor, and reports outcomes through Handler
 * messages and play callbacks. A start and a stop of real play for the same camera are serialized
 * by a per-camera ReentrantLock kept in a map. Each manager's PlayStage moves to PLAY_STAGE while
 * starting, then to PLAYING_STAGE or STOP_STAGE, and EXIT_STAGE marks a stop in progress. Callers
 * request a stop by setting the abort flag at once, so a start task already running checks isAbort
 * before and after startRealPlay and falls back to STOP_STAGE. Voice talk uses the same stages on
 * VoiceTalkManager, and its stop task waits while a start is still in PLAY_STAGE.
 */
package com.ys.ezplayer.realplay

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.Utils
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

object RealPlayerHelper {

    /**
     * Every task built in this object is handed to this executor, so ordering between tasks
     * depends on how GlobalHolder configures it.
     */
    @JvmField
    val playExecutor: Executor = GlobalHolder.playExecutor
    const val TAG = "RealPlayerHelper"
    /**
     * One lock per cameraId, created on first use by lock(); nothing here removes entries.
     */
    @JvmField
    val locks: MutableMap<String, ReentrantLock> = HashMap()
    @JvmField
    val setDisplayRegionLock = Any()

    /**
     * The lookup-or-create runs under the object's monitor, so two threads asking for the same
     * camera get the same lock instance. The blocking lock() call happens outside the monitor, so
     * waiting on one camera does not hold up lookups for other cameras. Callers must unlock in a
     * finally block.
     */
    private fun lock(cameraInfo: CameraParam): ReentrantLock {
        var lock: ReentrantLock?
        synchronized(this@RealPlayerHelper) {
            val cameraId = cameraInfo.cameraId
            lock = locks[cameraId]
            if (lock == null){
                lock = ReentrantLock()
                locks[cameraId] = lock!!
            }
        }
        lock!!.lock()
        return lock!!
    }

    /**
     * Real-play managers and voice-talk managers both use these stages to refuse duplicate starts
     * and to detect a stop that is already in progress.
     */
    enum class PlayStage {
        PLAY_STAGE,
        PLAYING_STAGE,
        STOP_STAGE,
        EXIT_STAGE
    }

    /**
     * Same as the five-argument form with arg2 set to 0.
     */
    private fun sendMessage(handler: Handler?, msg: Int, arg1: Int, obj: Any?) {
        sendMessage(handler, msg, arg1, 0, obj)
    }

    private fun sendMessage(
        handler: Handler?, msg: Int, arg1: Int,
        arg2: Int, obj: Any?
    ) {
        // A null handler only logs and drops the message. stopRealPlayTask clears the handler when
        // requestId is 0, so later messages for that manager are discarded here.
        if (handler == null) {
            LogHelper.e(TAG, "sendMessage handler is null:${msg}")
            return
        }
        val message = Message.obtain()
        message.what = msg
        message.arg1 = arg1
        message.arg2 = arg2
        message.obj = obj
        handler.sendMessage(message)
    }

    // Applies the entered password to the device; for encrypted devices it is verified against the stored hash
    private fun checkRealPlay(deviceInfo: DeviceParam, password: String?, handler: Handler?): Boolean {
        // For a local device, a null password falls back to the stored localVerifyCode. A given
        // password replaces both fields and is copied to the global device record only when
        // non-empty.
        if (deviceInfo.isLocal) {
            if (password == null) {
                deviceInfo.password = deviceInfo.localVerifyCode
            } else {
                deviceInfo.password = password
                deviceInfo.localVerifyCode = password
            }
            val gDeviceInfo = GlobalHolder.globalParam.getDeviceInfo(deviceInfo.deviceSerial)
            if (gDeviceInfo != null && !TextUtils.isEmpty(deviceInfo.password)) {
                gDeviceInfo.password = deviceInfo.password
                gDeviceInfo.setCloudVerifyCode(deviceInfo.password)
            }
        } else if (deviceInfo.isEncrypt) {
            // The check runs only when encryptPwd is set. The candidate is the argument, or the
            // stored password when the argument is null. A null, empty or mismatching md5md5
            // digest returns false without sending any message.
            if (deviceInfo.encryptPwd != null) {
                var pwd: String? = password
                if (password == null) {
                    pwd = deviceInfo.password
                }
                if (pwd == null || "" == pwd || deviceInfo.encryptPwd != Utils.md5md5(
                        pwd!!
                    )
                ) {
                    return false
                }
                deviceInfo.password = pwd
                deviceInfo.setCloudVerifyCode(pwd)
            }
        }
        // Reached on success only. The message carries the password argument, or an empty string
        // when it was null, so a fallback password taken from deviceInfo is not included.
        sendMessage(handler, 129, 0, password ?: "")
        return true
    }


    /**
     * A null manager is ignored. The file from capturePicture goes out as obj of message 108, and
     * a PlayerException's code goes out as arg1 of message 109. Only PlayerException is caught.
     */
    fun capturePictureTask(mRealPlayMgr: RealPlayerManager?) {
        if (null == mRealPlayMgr) {
            return
        }
        val task = Runnable{
            LogHelper.i(TAG, "capturePictureTask: " + mRealPlayMgr + " Thread start!")
            try {
                val captureFile = mRealPlayMgr.capturePicture()
                sendMessage(
                    mRealPlayMgr.handler, 108,
                    0, captureFile
                )
            } catch (e: PlayerException) {
                sendMessage(mRealPlayMgr.handler, 109, e.errorCode, 0, null)
            }
            LogHelper.i(TAG, "capturePictureTask: " + mRealPlayMgr + " Thread exist!")
        }
        playExecutor.execute(task)
        LogHelper.i(TAG, "executorService.submit")
    }

    /**
     * The executor task only posts to the manager's handler, so getOSDTime and the callback both
     * run on that handler's thread. A null time skips the callback, and a null handler posts
     * nothing.
     */
    fun getOSDTimeAsync(mRealPlayMgr: RealPlayerManager?, callback: ((Calendar )->Unit)) {
        mRealPlayMgr ?: return
        val task = Runnable{
            mRealPlayMgr.handler?.post{
                mRealPlayMgr.getOSDTime()?.let(callback)
            }
        }
        playExecutor.execute(task)
    }

    /**
     * Forwards the region to the manager on the executor and sends no result message.
     */
    fun setDisplayRegionTask(
        mRealPlayMgr: RealPlayerManager?,
        enable: Boolean,
        original: RectF?,
        current: RectF?
    ) {
        if (null == mRealPlayMgr) {
            return
        }
        val runnable = Runnable {
            mRealPlayMgr.setDisplayRegion(enable, original, current)
        }
        playExecutor.execute(runnable)
        LogHelper.i(TAG, "setDisplayRegionTask: $mRealPlayMgr executorService.submit")
    }

    fun setVideoModeTask(
        deviceParam: DeviceParam?, cameraInfo: CameraParam?,
        handler: Handler?, videoLevel: Int
    ) {
        // The null checks run inside the task, so missing parameters are reported asynchronously
        // as message 115 with 400001.
        val task = Runnable {
            if (cameraInfo == null || deviceParam == null) {
                sendMessage(handler, 115, 400001, null)
                return@Runnable
            }
            LogHelper.i(TAG, "setVideoModeTask: " + cameraInfo + " Thread start!")
            try {
                // The device is contacted only when the level changes. Example: stored level 1,
                // request 2 calls setVideoLevel(cameraId, 2), stores 2 and sends 114 with arg1 2.
                // A request equal to the stored level sends 114 straight away.
                if (videoLevel != cameraInfo.videoLevel.toInt()) {
                    deviceParam.setVideoLevel(cameraInfo.cameraId, videoLevel)
                    cameraInfo.videoLevel = videoLevel
                }
                sendMessage(handler, 114, videoLevel, null)
            } catch (e: PlayerException) {
                // Error code 99995 is handled as success: the level is stored and 114 is sent,
                // just as on a normal return.
                if (e.errorCode == 99995) {
                    cameraInfo.videoLevel = videoLevel
                    sendMessage(handler, 114, videoLevel, null)
                } else {
                    sendMessage(handler, 115, e.errorCode, null)
                }
            } catch (e: Exception) {
                // Any other exception is reported as 115 with arg1 -1, and the stored level is
                // left unchanged.
                sendMessage(handler, 115, -1, null)
            }
            LogHelper.i(TAG, "setVideoModeTask: " + cameraInfo + " Thread exist!")
        }
        playExecutor.execute(task)
        LogHelper.i(TAG, "executorService.submit")
    }

    @JvmOverloads
    fun startRealPlayTask(realPlayMgr: RealPlayerManager, password: String? = null) {
        // The user start time is recorded on the caller's thread, before the task is queued.
        realPlayMgr.getRealPlayReportInfo().setUserStartTime()

        val task = Runnable {
            // A manager that is starting, playing or being stopped ignores the request, which
            // prevents a second start on the same manager.
            if (realPlayMgr.realPlayStage == PlayStage.PLAY_STAGE
                || realPlayMgr.realPlayStage == PlayStage.PLAYING_STAGE
                || realPlayMgr.realPlayStage == PlayStage.EXIT_STAGE
            ) {
                return@Runnable
            }
            // vc is 1 when a non-empty password was supplied, otherwise 0.
            realPlayMgr.getRealPlayReportInfo().vc = if (TextUtils.isEmpty(password)) 0 else 1
            val deviceInfo = realPlayMgr.deviceInfo
            val cameraInfo = realPlayMgr.cameraInfo
            realPlayMgr.playCallback.onPlayPrepare(deviceInfo, cameraInfo)
            // The stage is claimed before the password check, so another queued start for this
            // manager returns at the guard above.
            realPlayMgr.realPlayStage = PlayStage.PLAY_STAGE
            // A rejected password ends in STOP_STAGE, message 112 and onPlayError(112).
            // checkRealPlay sends 129 only on success.
            if (!checkRealPlay(deviceInfo, password, realPlayMgr.handler)) {
                realPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                sendMessage(realPlayMgr.handler, 112, 0, null)
                realPlayMgr.playCallback.onPlayError(112)
                LogHelper.i(
                    TAG,
                    deviceInfo.deviceSerial + " startRealPlayTask: " + realPlayMgr + " Thread exist!"
                )
                return@Runnable
            }
            // An abort requested before the lock is taken ends the task without contacting the
            // device.
            if (realPlayMgr.isAbort) {
                realPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                LogHelper.i(
                    TAG,
                    deviceInfo.deviceSerial + " startRealPlayTask: " + realPlayMgr + " Thread exist!"
                )
                return@Runnable
            }
            sendMessage(realPlayMgr.handler, 101, 0, null)
            realPlayMgr.playCallback.onPlayBegin()

            // The lock is held across startRealPlay, so a stop task for the same camera waits
            // until the start returns or fails.
            val lock = lock(cameraInfo)
            System.currentTimeMillis()
            try {
                try {
                    LogHelper.d(TAG, "${deviceInfo.deviceSerial}_${cameraInfo.channelNo} play")
                    realPlayMgr.startRealPlay()

                    // This path does not stop the stream itself. The stop task queued by
                    // stopRealPlayTask then takes the lock and still calls stopPlay, because it
                    // skips only on EXIT_STAGE.
                    if (realPlayMgr.isAbort) {
                        realPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                        LogHelper.i(
                            TAG,
                            deviceInfo.deviceSerial + " startRealPlayTask: " + realPlayMgr + " Thread exist!"
                        )
                        return@Runnable
                    }

                    realPlayMgr.realPlayStage = PlayStage.PLAYING_STAGE
                    realPlayMgr.playCallback.onPlaying()
                    // Message 103 is sent only when playStatus is not 2, while onPlayed is called
                    // in both cases.
                    if (realPlayMgr.realPlayer.playStatus != 2) {
                        sendMessage(realPlayMgr.handler, 103, 0, null)
                    }
                    realPlayMgr.playCallback.onPlayed()
                } catch (e: PlayerException) {
                    e.printStackTrace()
                    realPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                    sendMessage(realPlayMgr.handler, 105, e.errorCode, null)
                    realPlayMgr.playCallback.onPlayError(e.errorCode)
                    LogHelper.i(
                        TAG,
                        deviceInfo.deviceSerial + " startRealPlayTask: " + realPlayMgr + " Thread exist!"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    realPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                    sendMessage(realPlayMgr.handler, 105, 0, null)
                    LogHelper.i(
                        TAG,
                        deviceInfo.deviceSerial + " startRealPlayTask: " + realPlayMgr + " Thread exist!"
                    )
                    realPlayMgr.playCallback.onPlayError(105)
                }
            } finally {
                // The finally block also releases the lock on the early return after an abort.
                lock?.unlock()
            }

        }
        playExecutor.execute(task)
    }

    /**
     * A null manager is ignored. The record file is sent as obj of message 110, and a
     * PlayerException code as arg1 of message 111.
     */
    fun startRecordTask(mRealPlayMgr: RealPlayerManager?) {
        if (null == mRealPlayMgr) {
            return
        }
        val task = Runnable{
            LogHelper.i(TAG, "startRecordTask: " + mRealPlayMgr + " Thread start!")
            try {
                val recordFile = mRealPlayMgr.startRecord()
                sendMessage(
                    mRealPlayMgr.handler,
                    110,
                    0,
                    recordFile
                )
            } catch (e: PlayerException) {
                sendMessage(mRealPlayMgr.handler, 111, e.errorCode, 0, null)
            }
            LogHelper.i(TAG, "startRecordTask: " + mRealPlayMgr + " Thread exist!")
        }


        playExecutor.execute(task)
        LogHelper.i(TAG, "startRecordTask executorService.submit")
    }

    @JvmOverloads
    fun startVoiceTalkTask(voiceTalkManager: VoiceTalkManager?, mRealPlayMgrs: Array<RealPlayerManager?>? = null) {
        if (null == voiceTalkManager) {
            return
        }
        val deviceInfo = voiceTalkManager.deviceInfo

        // This check runs on the caller's thread, so a device already listed in talkStates is
        // rejected at once with message 117 and 400025.
        if (GlobalHolder.talkStates.contains(deviceInfo.deviceSerial)) {
            LogHelper.i(
                TAG,
                deviceInfo.deviceSerial + " startVoiceTalkTask: " + voiceTalkManager + " isVoiceTalking"
            )
            sendMessage(voiceTalkManager.handler, 117, 400025, null)
            return
        }
        val task = Runnable {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            // Same duplicate-start guard as real play, applied to voiceTalkStage.
            if (voiceTalkManager.voiceTalkStage == PlayStage.PLAY_STAGE
                || voiceTalkManager.voiceTalkStage == PlayStage.PLAYING_STAGE
                || voiceTalkManager.voiceTalkStage == PlayStage.EXIT_STAGE
            ) {
                return@Runnable
            }
            voiceTalkManager.voiceTalkStage = PlayStage.PLAY_STAGE
            LogHelper.i(TAG, "startVoiceTalkTask: " + voiceTalkManager + " Thread start!")
            // stopStatus is read after PLAY_STAGE is claimed, so a stop requested before the task
            // ran leaves the stage at STOP_STAGE.
            if (voiceTalkManager.stopStatus) {
                voiceTalkManager.voiceTalkStage = PlayStage.STOP_STAGE
                LogHelper.i(TAG, "startVoiceTalkTask: " + voiceTalkManager + " Thread exist!")
                return@Runnable
            }
            try {
                // Only after startVoiceTalk succeeds are the stage set, message 116 sent and each
                // non-null real-play manager switched with switchToHard(true). On failure the
                // managers are left unchanged.
                voiceTalkManager.startVoiceTalk()
                voiceTalkManager.voiceTalkStage = PlayStage.PLAYING_STAGE
                sendMessage(voiceTalkManager.handler, 116, 0, null)

                mRealPlayMgrs?.let {
                    for (realPlayManager in it) {
                        realPlayManager?.switchToHard(true)
                    }
                }

            } catch (e: PlayerException) {
                // A PlayerException sends its code as arg1 of message 117. Any other exception
                // sends 117 with arg1 0.
                voiceTalkManager.voiceTalkStage = PlayStage.STOP_STAGE
                sendMessage(voiceTalkManager.handler, 117, e.errorCode, null)
            } catch (e: Exception) {
                voiceTalkManager.voiceTalkStage = PlayStage.STOP_STAGE
                sendMessage(voiceTalkManager.handler, 117, 0, null)
            }
            LogHelper.i(TAG, "startVoiceTalkTask: " + voiceTalkManager + " Thread exist!")
        }
        playExecutor.execute(task)
        LogHelper.i(TAG, deviceInfo.deviceSerial + " startVoiceTalkTask executorService.submit")
    }

    fun stopRealPlayTask(mRealPlayMgr: RealPlayerManager?, requestId: Int) {
        // An already aborted manager is ignored, so repeated stops are no-ops. setAbort runs on
        // the caller's thread so a running start task sees isAbort right away.
        if (mRealPlayMgr == null || mRealPlayMgr.isAbort) {
            LogHelper.i(TAG, "stopRealPlayTask has been stoped: $mRealPlayMgr")
            return
        }

        mRealPlayMgr.getRealPlayReportInfo().setStopTime()

        // requestId 0 detaches the handler, so no further start or stop messages reach the caller.
        // Any other value keeps it.
        if (requestId == 0) {
            mRealPlayMgr.handler = null
        }
        mRealPlayMgr.setAbort()

        val task = Runnable {
            val deviceInfo = mRealPlayMgr.deviceInfo
            val cameraInfo = mRealPlayMgr.cameraInfo
            LogHelper.i(
                TAG, "${deviceInfo.deviceSerial}_${cameraInfo.channelNo}" +
                        " stopRealPlayTask: $mRealPlayMgr Thread start!"
            )
            // Waits for any startRealPlay still running for the same camera before stopping it.
            val lock = lock(cameraInfo)
            try {
                // EXIT_STAGE means another stop task is already handling this manager.
                if (mRealPlayMgr.realPlayStage == PlayStage.EXIT_STAGE) {
                    LogHelper.i(
                        TAG,
                        deviceInfo.deviceSerial + " stopRealPlayTask: " + mRealPlayMgr + " Thread exist!"
                    )
                    return@Runnable
                }
                mRealPlayMgr.realPlayStage = PlayStage.EXIT_STAGE
                LogHelper.i(
                    TAG,
                    deviceInfo.deviceSerial + "_" + cameraInfo.channelNo + " stopRealPlayTask: " + mRealPlayMgr + " stop all!"
                )

                try {
                    // setStreamFlow runs only on a mobile network. Each step catches its own
                    // exceptions, so stopPlay still runs when setStreamFlow fails, and the stage
                    // always reaches STOP_STAGE.
                    if (NetworkHelper.getInstance().isMobile) {
                        mRealPlayMgr.setStreamFlow()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mRealPlayMgr.stopPlay()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mRealPlayMgr.realPlayStage = PlayStage.STOP_STAGE
                LogHelper.i(
                    TAG,
                    deviceInfo.deviceSerial + "_" + cameraInfo.channelNo + " stopRealPlayTask: " + mRealPlayMgr + " Thread exist!"
                )
            } finally {
                lock?.unlock()
            }
        }

        playExecutor.execute(task)
    }

    /**
     * A null manager is ignored, no result message is sent, and exceptions from stopRecord are not
     * caught.
     */
    fun stopRecordTask(mRealPlayMgr: RealPlayerManager?) {
        if (null == mRealPlayMgr) {
            return
        }
        val task = Runnable {
            LogHelper.i(TAG, "stopRecordTask: $mRealPlayMgr Thread start!")
            mRealPlayMgr.stopRecord()
            LogHelper.i(TAG, "stopRecordTask: $mRealPlayMgr Thread exist!")
        }
        playExecutor.execute(task)
        LogHelper.i(TAG, "stopRecordTask executorService.submit")
    }

    /**
     * Stops voice talk without switching any real-play managers back.
     */
    fun stopVoiceTalkTask(voiceTalkManager: VoiceTalkManager?, onStopVoiceFinished: Runnable?) {
        stopVoiceTalkTask(voiceTalkManager, null, onStopVoiceFinished)
    }

    @JvmOverloads
    fun stopVoiceTalkTask(voiceTalkManager: VoiceTalkManager?, mRealPlayMgrs: Array<RealPlayerManager?>? = null, onStopVoiceFinished: Runnable? = null) {
        // A manager whose stopStatus is already set is ignored. The abort flag and voiceTalkStatus
        // change on the caller's thread, before the task runs.
        if (null == voiceTalkManager || voiceTalkManager.stopStatus) {
            LogHelper.i(TAG, "stopVoiceTalkTask has been stoped: $voiceTalkManager")
            return
        }

        voiceTalkManager.setAbort()
        voiceTalkManager.voiceTalkStatus = false

        val task = Runnable{
            LogHelper.i(TAG, "stopVoiceTalkTask: " + voiceTalkManager + " Thread start!")
            var i = 0
            // Waits while a start is still in PLAY_STAGE, at most 50 × 500 ms = 25 s, so
            // stopVoiceTalk does not overlap startVoiceTalk. After the limit the stop goes ahead
            // anyway.
            while (voiceTalkManager.voiceTalkStage == PlayStage.PLAY_STAGE && i < 50) {
                LogHelper.i(TAG, "stopVoiceTalkTask: " + voiceTalkManager + " waiting")
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                i++
            }
            // Another stop task is already running. This one returns without calling the callback
            // or sending message 118.
            if (voiceTalkManager.voiceTalkStage == PlayStage.EXIT_STAGE) {
                LogHelper.i(TAG, "stopVoiceTalkTask: alreadly stop" + voiceTalkManager + " Thread exist!")
                return@Runnable
            }

            // EXIT_STAGE is claimed before stopVoiceTalk so a concurrent stop task exits early.
            // Exceptions are swallowed, so the stage always ends at STOP_STAGE.
            voiceTalkManager.voiceTalkStage = PlayStage.EXIT_STAGE
            try {
                voiceTalkManager.stopVoiceTalk()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            voiceTalkManager.voiceTalkStage = PlayStage.STOP_STAGE


            // The finish callback runs on the main looper, while message 118 goes to the manager's
            // own handler.
            onStopVoiceFinished?.let { Handler(Looper.getMainLooper()).post(it) }

            sendMessage(voiceTalkManager.handler, 118, 0, null)

            // Reverses the switchToHard(true) made when the talk started.
            mRealPlayMgrs?.let {
                for (realPlayManager in it) {
                    realPlayManager?.switchToHard(false)
                }
            }

            LogHelper.i(TAG, "stopVoiceTalkTask: " + voiceTalkManager + " Thread exist!")
        }
        playExecutor.execute(task)
        LogHelper.i(TAG, "stopVoiceTalkTask executorService.submit")
    }

}

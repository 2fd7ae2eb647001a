/*
 * Drives a live stream for one device channel on top of Player, created with play type 1. start()
 * checks the network, builds the stream InitParam (logging in to the device first when it is local
 * or isLoginDevice is set), creates a plain or FEC-wrapped EZMediaPlayer, waits out a running P2P
 * preview and starts playback. isAbort is checked between steps, so setAbort() called from another
 * thread stops a pending start at the next check. stop() stops the SDK player, logs out, and hands
 * its root and sub statistics to a background task that merges them into report events and sends
 * them. The noise-cancelling level is remembered across calls and reapplied when playback
 * succeeds.
 */
package com.ys.ezplayer.realplay

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.ez.player.EZFECMediaPlayer
import com.ez.player.EZMediaPlayer
import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.log.app.AppLocalPlayEvent
import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent
import com.ys.ezplayer.log.sdk.AppLivePlaySubEvent
import com.ys.ezplayer.player.Player
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.Utils
import org.json.JSONObject
import unnamed.PlaybackCallback

/**
 * Holds one SDK player at a time in ezMediaPlayer; it is set by start() and cleared by stop().
 */
internal class MediaPlayer(context: Context,
                           deviceInfo: DeviceParam,
                           cameraInfo: CameraParam,
                           callback: PlaybackCallback):
    Player(context, deviceInfo, cameraInfo, 1, callback), IMediaPlayer {

    /**
     * Report event seeded from the device and camera; start() stamps its start time, and each
     * stop() sends a clone of it.
     */
    private val mRealPlayReportInfo = AppLivePlayMasterEvent().apply {
        dnt = deviceInfo.netType
        sn = cameraInfo.deviceSerial
        cn = cameraInfo.channelNo
        setVideoLevel(cameraInfo.videoLevel)
    }

    /**
     * Exposes the same instance that start() and stop() update, not a copy.
     */
    override val realPlayReportInfo = mRealPlayReportInfo
    /**
     * Built from a prefix chosen by deviceInfo.isLocal, then a stream marker chosen by
     * iStreamType, then the play type text; before start() sets sdkInitParam, the middle marker is
     * left out.
     */
    override val playTypeString: String
        get() {
            LogHelper.d(TAG, "$deviceID/$channelNo getPlayType:$playType")
            var text = if (deviceInfo.isLocal) "局域网-" else "云-"
            sdkInitParam?.let {
                text += if (it.iStreamType == 2) "子-" else "主-"
            }
            return text + Utils.getPlayTypeString(playType, sdkInitParam)
        }
    /**
     * Last requested ANR level; handlePlaySuccess treats 0 as "disable".
     */
    private var mNoiseCancellingLevel = 0

    /**
     * Waits up to 5 x 500 ms while a P2P preview of the same channel is still running.
     */
    private fun checkP2PPreviewing() {
        // Local devices never wait.
        if (deviceInfo.isLocal) {
            return
        }
        var i = 0
        // Stops on abort, when the preview ends, or after five checks, which is at most about 2.5
        // s of sleeping.
        while (!isAbort && i < 5 && streamClientManager.isP2PPreviewing(cameraInfo.deviceSerial, cameraInfo.channelNo)) {
            LogHelper.d(TAG, "$deviceID/$channelNo isP2PPreviewing waiting")
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            i++
        }
    }

    @Throws(Exception::class)
    private fun createEZMediaPlayer(initParam: InitParam): EZMediaPlayer? {
        if (isAbort) {
            return null
        }
        LogHelper.d(TAG) { "sdkInitParam ${initParam} ${deviceInfo.deviceSerial}-${cameraInfo.channelNo}" }
        // Local copy, so the null check and the smart cast apply to one value.
        val fecMediaPlayer = fecMediaPlayer
        val player = if (fecMediaPlayer != null) {
            EZFECMediaPlayer(streamClientManager.ezStreamClientManager, initParam).also {
                // The new FEC player is registered with the wrapper set through setFECMediaPlayer.
                fecMediaPlayer.setEZFECMediaPlayer(it, 1)
            }
        } else {
            EZMediaPlayer(streamClientManager.ezStreamClientManager, initParam)
        }
        // The secret key is set only when a password is present.
        if (!TextUtils.isEmpty(deviceInfo.password)) {
            player.setSecretKey(deviceInfo.password)
        }
        return player
    }

    @Throws(Exception::class)
    private fun createEzInitParam(): InitParam? {
        if (isAbort) {
            return null
        }

        LogHelper.d(TAG, "$deviceID/$channelNo createEZMediaPlayer, LastLoginStatus:${deviceInfo.lastLoginStatus}")
        var login: Int
        // A login is only tried for local devices or when isLoginDevice is set; otherwise a plain
        // InitParam is returned.
        return if (deviceInfo.isLocal || isLoginDevice) {
            if (deviceInfo.isLocal) {
                try {
                    LogHelper.w(TAG, "local device start login.")
                    login = deviceInfo.login()
                    LogHelper.w(TAG, "local device finish login. >>> $login")
                    isLoginedDevice = true
                } catch (e: PlayerException) {
                    LogHelper.w(TAG, "local device login on error.")
                    LogHelper.w(TAG, e)
                    // Login failures on a local device abort the start; start() rethrows the
                    // PlayerException unchanged.
                    throw e
                }
            } else {
                // -1 means "no NetSDK handle"; a failed or skipped login on a non-local device is
                // not fatal and keeps this value.
                login = -1
                if (isLoginDevice) {
                    if (deviceInfo.lastLoginStatus) {
                        try {
                            login = deviceInfo.login()
                            isLoginedDevice = true
                        } catch (e: PlayerException) {
                            e.printStackTrace()
                        }
                    } else {
                        // When the last login failed, no login is tried here and login stays -1.
                        checkLoginDevice()
                    }
                }
            }
            val sdkInitParam = InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, 0)
            // The NetSDK user id and channel fields are filled only when there is a valid handle
            // (0 or more); non-local devices map the channel through getLanChannelNo.
            if (login > -1) {
                sdkInitParam.iNetSDKUserId = login
                sdkInitParam.iChannelNumber = channelNo
                sdkInitParam.iNetSDKChannelNumber =
                    if (deviceInfo.isLocal) channelNo else deviceInfo.getLanChannelNo(channelNo, isIPChan)
            }
            sdkInitParam
        } else {
            InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, 0)
        }
    }

    private fun getPlayStatistics(rootJson: String?, subJsons: Array<String>?, initParam: InitParam) {
        // Slot 0 is kept for the root report and the sub reports are shifted up by one; with two
        // sub strings the array has three entries.
        val jsons = Array((subJsons?.size ?: 0) + 1) { "" }
        if (subJsons != null) {
            System.arraycopy(subJsons, 0, jsons, 1, subJsons.size)
        }
        // A snapshot is taken before going to the background, so the task's stop time and net
        // status do not touch the live event that the next start() reuses.
        val realPlayReportInfo = this.mRealPlayReportInfo.clone()
        GlobalHolder.localExecutor.execute(Runnable {
            // For local devices, or when there is no root report, nothing is sent, including the
            // sub reports.
            if (deviceInfo.isLocal || rootJson == null) {
                return@Runnable
            }
            realPlayReportInfo.netStatus =
                if (NetworkHelper.getInstance().isAvailable) 1 else 0
            realPlayReportInfo.setStopTime()
            // The root report is merged with the event fields.
            jsons[0] = JsonUtils.combineJson(
                realPlayReportInfo,
                rootJson
            )
            run {
                var i = 1
                val length = jsons.size
                while (i < length) {
                    jsons[i] = JsonUtils.combineJson(AppLivePlaySubEvent(),
                        jsons[i])
                    ++i
                }
            }
            // Root and sub reports are sent together in a single call.
            GlobalHolder.globalParam.onDcLog(*jsons)
            run {
                var i = 1
                val length = jsons.size
                while (i < length) {
                    try {
                        val subObject = JSONObject(jsons[i])
                        // systemName picks the stream-error function name; direct reports are sent
                        // only for via 0 or 1, other names are ignored, and unparsable entries are
                        // logged and skipped.
                        when (val detailName = subObject.optString("systemName")) {
                            "app_video_preview_direct" -> {
                                val via = subObject.optInt("via")
                                if (via == 0 || via == 1) {
                                    Utils.reportStreamError("business_real_play",
                                        if (via == 0) "function_directInner_stream" else "function_directOuter_stream",
                                        subObject,
                                        deviceInfo,
                                        initParam)
                                }
                            }
                            "app_video_preview_p2p" -> Utils.reportStreamError("business_real_play",
                                "function_p2p_stream",
                                subObject,
                                deviceInfo,
                                initParam)
                            "app_video_preview_vtdu" -> Utils.reportStreamError("business_real_play",
                                "function_vtdu_stream",
                                subObject,
                                deviceInfo,
                                initParam)
                        }
                    } catch (e: Exception) {
                        LogHelper.w(TAG, e)
                    }
                    ++i
                }
            }
        })
    }

    private fun info(): String {
        return "MediaPlayer#${hashCode()}#[${cameraInfo.deviceSerial}-${cameraInfo.channelNo}]"
    }

    override fun handlePlaySuccess(ezPlayer: EZMediaPlayer) {
        super.handlePlaySuccess(ezPlayer)
        // Reapplies the remembered level once the SDK player is running, because a level set while
        // stopped was only stored.
        if (mNoiseCancellingLevel > 0) {
            setANRParam(true, mNoiseCancellingLevel)
        } else {
            setANRParam(false, 0)
        }
    }

    override fun onDetailError(detailErrorCode: Int): Boolean {
        return when (detailErrorCode) {
            // For these detail codes on a stream with iStreamType 2, the camera's videoLevel is
            // set to 2, message 114 is sent, and the player restarts on playExecutor; returning
            // true marks the error as handled here. Any other case goes to the base class.
            330023, 330028, 330029, 330091, 330404, 330416, 330410, 245451, 380053 -> {
                val sdkInitParam = sdkInitParam
                if (sdkInitParam != null && sdkInitParam.iStreamType == 2) {
                    cameraInfo.videoLevel = 2
                    sendMessage(114, 2, 1)
                    playExecutor.execute { restart() }
                    true
                } else {
                    super.onDetailError(detailErrorCode)
                }
            }
            else -> super.onDetailError(detailErrorCode)
        }
    }

    override fun sendPlayFailMsg(errorCode: Int) {
        LogHelper.d(TAG, "$deviceID/$channelNo")
        // In NetSDK play the local event keeps result 1 and this error code; otherwise it is
        // dropped so that stop() submits nothing for it.
        if (isPlayByNetSDK()) {
            appLocalPlayEvent?.let {
                it.resultCode = 1
                it.error = errorCode
            }
        } else {
            appLocalPlayEvent = null
        }
        // Abort first, so that a start() still running bails out at its next isAbort check.
        setAbort()
        mRealPlayReportInfo.setStopTime()
        mRealPlayReportInfo.setUserExit(0)
        // playStatus is cleared before stop(), so stop() does not overwrite the error just
        // recorded with -2.
        playStatus = 0
        stop()
        sendMessage(105, errorCode)
        playCallback.callErrors(errorCode)
        LogHelper.d(TAG, "$deviceID/$channelNo sendPlayFailMsg:$errorCode")
    }

    override fun setANRParam(enable: Boolean, level: Int): Boolean {
        // With a live player the level is stored only when the SDK returns 0; without one the
        // level is just stored and true is returned, to be applied in handlePlaySuccess.
        if (ezMediaPlayer != null && !isAbort) {
            return if (ezMediaPlayer!!.setANRLevel(enable, level) == 0) {
                mNoiseCancellingLevel = level
                LogHelper.d(TAG, "setANRParam success: enable=$enable, level=$level")
                true
            } else {
                LogHelper.d(TAG, "setANRParam fail: enable=$enable, level=$level")
                false
            }
        } else {
            LogHelper.d(TAG, "setANRParam success on stop: enable=$enable, level=$level")
            mNoiseCancellingLevel = level
            return true
        }
    }

    /**
     * Only read in createEZMediaPlayer, so it must be set before start() to take effect.
     */
    override fun setFECMediaPlayer(fecMediaPlayer: IEZFECMediaPlayer) {
        this.fecMediaPlayer = fecMediaPlayer
    }

    /**
     * Only recorded in the report event.
     */
    override fun setPlayModeAndWindow(playMode: Int, playWindow: Int) {
        mRealPlayReportInfo.pm = playMode
        mRealPlayReportInfo.pw = playWindow
    }

    @Throws(PlayerException::class)
    override fun start() {
        if (isAbort) {
            return
        }
        if (!NetworkHelper.getInstance().isAvailable) {
            throw PlayerException(400012)
        }
        mRealPlayReportInfo.setStartTime()
        LogHelper.d(TAG) { "$deviceID/$channelNo startPlay time:${System.currentTimeMillis()}" }
        sendMessage(102, 0)
        // Any failure that is not a PlayerException becomes PlayerException(9000001), and so does
        // a null result caused by an abort.
        var sdkInitParam: InitParam? = null
        try {
            sdkInitParam = createEzInitParam()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is PlayerException) {
                throw e
            } else {
                throw PlayerException(9000001)
            }
        }
        if (sdkInitParam == null) {
            throw PlayerException(9000001)
        }
        this.sdkInitParam = sdkInitParam
        // The callback receives the parameters before the SDK player exists.
        this.playCallback.onInitParamCreated(sdkInitParam)
        var mp: EZMediaPlayer? = null
        try {
            mp = createEZMediaPlayer(sdkInitParam)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is PlayerException) {
                throw e
            } else {
                throw PlayerException(9000001)
            }
        }
        if (mp == null) {
            throw PlayerException(9000001)
        }
        this.ezMediaPlayer = mp
        // An abort during creation leaves the player assigned but not started, so stop() can still
        // release it.
        if (isAbort) {
            return
        }
        // A local play event exists only when a NetSDK handle was attached; type 1 for local
        // devices, 3 otherwise.
        if (sdkInitParam.iNetSDKUserId > -1) {
            val type = if (deviceInfo.isLocal) {
                1
            } else {
                3
            }
            this.appLocalPlayEvent = AppLocalPlayEvent(type, deviceID, channelNo, screenCount)
        }
        checkP2PPreviewing()
        // Hardware decoding needs hardDecodeFirst and either a local device or a non-empty
        // talkStates.
        mp.setHard((deviceInfo.isLocal || !GlobalHolder.talkStates.isEmpty()) && GlobalHolder.configParam.hardDecodeFirst)
        if (isAbort) {
            return
        }
        // Elapsed realtime, so changes to the wall clock do not skew durations measured from it.
        startPlayTime = SystemClock.elapsedRealtime()
        LogHelper.d(TAG) { "$deviceID/$channelNo onStartEzPlayer" }
        playStatus = 1
        setPosInfoConfig()
        playCallback.onPlayerStarting()
        mp.start()
        this.playCallback.onPlayerStarted()
        setMakeKeyFrame()
        LogHelper.d(TAG) { "$deviceID/$channelNo onEzPlayerStarted" }
    }

    /**
     * Synchronized so concurrent stops do not both read and null ezMediaPlayer.
     */
    @Synchronized
    override fun stop() {
        // Stopping while still playing marks the local event as ended with error -2.
        if (playStatus == 1 && appLocalPlayEvent != null) {
            appLocalPlayEvent!!.resultCode = 1
            appLocalPlayEvent!!.error = -2
        }
        playStatus = 0
        // With no SDK player only the device is logged out; no statistics are sent.
        if (ezMediaPlayer == null) {
            logoutDevice()
            return
        }
        LogHelper.d(TAG, "$deviceID/$channelNo stopPlay")
        LogHelper.d(TAG, "$deviceID/$channelNo stopPlay:${osdTime?.toString() ?: "end"}")
        ezMediaPlayer?.stop()
        logoutDevice()

        LogHelper.d(TAG, "submit statistic." + info() + " >>>>>>>>>> ")
        // Statistics are read after the SDK player has stopped; sdkInitParam is non-null here
        // because start() sets it before assigning ezMediaPlayer.
        LogHelper.d(TAG, "statistic>> " + ezMediaPlayer!!.rootStatistics)
        ezMediaPlayer!!.subStatistics.map { LogHelper.d(TAG, "statistic>> $it") }
        LogHelper.d(TAG, "submit statistic." + info() + " <<<<<<<<<< ")
        getPlayStatistics(ezMediaPlayer!!.rootStatistics, ezMediaPlayer!!.subStatistics, sdkInitParam!!)
        // Cleared so that a second stop() takes the early-return path.
        ezMediaPlayer = null

        submitAppLocalPlayEvent()
        LogHelper.d(TAG, "$deviceID/$channelNo stopPlay release")
    }

    companion object {
        const val TAG = "MediaPlayer-JAVA"
    }
}

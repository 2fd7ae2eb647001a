/*
 * Base class for stream players that turns media SDK info and error callbacks into recovery steps
 * or failure messages posted to a Handler. onError maps three MediaError values straight to
 * failure codes and converts the rest through PlayerCommonApi into detail codes for onDetailError.
 * onDetailError can refresh VTM info, reload tokens, log in again or retry once after a delay; any
 * code it does not take over goes to the abstract sendPlayFailMsg. Recovery work runs on the
 * shared play or remote executor, and successful paths end in restart(). After setAbort, the
 * callbacks, restart and the token and relogin tasks return early.
 */
package com.ys.ezplayer.player

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.ez.player.EZMediaPlayer.MediaError
import com.ez.player.EZMediaPlayer.MediaInfo
import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.arouter.impl.PlayerCommonApi
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.utils.LogHelper
import java.util.concurrent.ExecutorService
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

abstract class Streamer(
    context: Context,
    val deviceInfo: DeviceParam,
    val cameraInfo: CameraParam,
    val streamerType: Int
) : IStreamer {
    /**
     * Starts from whether the device params carry a login name and password; this class never
     * changes it.
     */
    @JvmField
    var isLoginDevice: Boolean = deviceInfo.hasLoginNameAndPassword
    /**
     * Set only by reloginDevice when login returns an id other than -1, and cleared by
     * logoutDevice.
     */
    @JvmField
    var isLoginedDevice: Boolean = false

    /**
     * Read by refreshVtmInfo as the VTM address the stream last used; while null, every refresh
     * counts as an address change and restarts.
     */
    @JvmField
    var sdkInitParam: InitParam? = null
    @JvmField
    val context: Context

    @JvmField
    val streamClientManager: StreamClientManager =
        StreamClientManager.getInstance()
    @JvmField
    val playExecutor: ExecutorService
    /**
     * Volatile because setAbort may run on another thread than the executor tasks that read it.
     */
    @JvmField
    @Volatile
    var isAbort: Boolean = false
    /**
     * Lets tokens reload only once per instance for codes 245411, 260007 and 360014; code 260008
     * reloads without this guard.
     */
    private var tokenSet: Boolean = false
    @JvmField
    var retryed: Boolean = false
    private var relogined: Boolean = false
    override var playType: Int = 0
    /**
     * Caps VTM refreshes at three per instance; the fourth matching error reports failure at once.
     */
    private var refreshVtmInfoCount: Int = 0
    override var handler: Handler? = null

    init {
        this.context = context.applicationContext
        // The `!!` throws if GlobalHolder.playExecutor is not set before a Streamer is built.
        this.playExecutor = GlobalHolder.playExecutor!!
    }

    open val channelNo: Int get() {
        return cameraInfo.channelNo
    }

    open val deviceID: String? get() {
        return deviceInfo.deviceSerial
    }

    open fun handlePlayTypeSwitch(playType: Int) {
        this.playType = playType
    }

    /**
     * Only queues the check on the remote executor and returns before it runs.
     */
    fun checkLoginDevice() {
        GlobalHolder.remoteExecutor.execute {
            deviceInfo.checkLoginDevice()
        }
    }

    /**
     * The flag check means repeated calls log out only once until the next successful login.
     */
    protected fun logoutDevice() {
        if (isLoginedDevice) {
            deviceInfo.logout()
            isLoginedDevice = false
        }
    }

    private fun handleDetailError(detailErrorCode: Int) {
        val handled = onDetailError(detailErrorCode)
        if (!handled) {
            sendPlayFailMsg(detailErrorCode)
        }
    }

    /**
     * Returns true when it has handled the code itself, by starting recovery or sending its own
     * failure; false makes handleDetailError report the same code. For example, a first 330005 on
     * a local device schedules a retry and returns true, and a second 330005 returns false, so
     * 330005 is sent.
     */
    open fun onDetailError(detailErrorCode: Int): Boolean {
        var ctrl = false
        when (detailErrorCode) {
            241006,
            241007,
            241008,
            241009,
            245530 -> {
                refreshVtmInfo(detailErrorCode)
                ctrl = true
            }

            245411, 260007, 360014 -> {
                if (!tokenSet) {
                    setTokens(true)
                    ctrl = true
                    tokenSet = true
                }
            }

            260008 -> {
                setTokens(true)
                ctrl = true
            }

            260021 -> {
                // Code 260021 is reported to the handler as 330001 instead of its own value.
                sendPlayFailMsg(330001)
                ctrl = true
            }

            330005 -> {
                if (deviceInfo.isLocal && !retryed) {
                    retryed = true

                    // Waits one second on the play executor before restarting; an interrupt is
                    // only printed and the restart still happens.
                    playExecutor.execute {
                        try {
                            Thread.sleep(1000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        restart()
                    }
                    ctrl = true
                }
            }

            330102, 330154 -> {
                // Only one relogin per instance; the flag is never cleared here, so later 330102
                // or 330154 errors are reported directly.
                if (!relogined) {
                    reloginDevice()
                    relogined = true
                    ctrl = true
                }
            }

            else -> {}
        }
        return ctrl
    }

    private fun refreshVtmInfo(errorCode: Int) {
        // 限制重试次数
        val deviceInfo = deviceInfo
        val cameraInfo = cameraInfo
        if (refreshVtmInfoCount < 3) {
            refreshVtmInfoCount++
            LogHelper.d(
                "PlayerComponent"
            ) { deviceID + "/" + channelNo + " refreshVtmInfo:" + refreshVtmInfoCount }
            GlobalHolder.remoteExecutor.execute {
                try {
                    // After the update, playback restarts when there is no init param or the IP or
                    // port differs; for example, the same IP with a new port still restarts, and
                    // only an identical pair reports the original error.
                    deviceInfo.updateVtmInfo(cameraInfo.channelNo)
                    // vtm地址有变化则重新播放
                    if (sdkInitParam == null || !((TextUtils.equals(
                            cameraInfo.vtmIp,
                            sdkInitParam!!.szVtmIP
                        ) && cameraInfo.vtmPort == sdkInitParam?.iVtmPort))
                    ) {
                        playExecutor.execute { restart() }
                    } else {
                        // vtmip地址无变化 走错误回调
                        sendPlayFailMsg(errorCode)
                    }
                } catch (e: Exception) {
                    // A failed update reports the original error code rather than the exception.
                    LogHelper.w("PlayerComponent", e)
                    sendPlayFailMsg(errorCode)
                }
            }
        } else {
            sendPlayFailMsg(errorCode)
        }
    }


    private fun reloginDevice() {
        playExecutor.execute {
            if (isAbort) {
                return@execute
            }
            var errorCode = 330000

            var loginID = -1
            // Clearing the login id and flag first leaves the device marked as logged out if login
            // throws or fails.
            deviceInfo.loginId = -1
            isLoginedDevice = false
            try {
                loginID = deviceInfo.login()
                isLoginedDevice = loginID != -1
            } catch (e: PlayerException) {
                LogHelper.w("PlayerComponent", e)
                // Without an exception, a login that returns -1 keeps the default 330000 as the
                // reported code.
                errorCode = e.errorCode
            }

            if (loginID != -1) {
                restart()
            } else {
                sendPlayFailMsg(errorCode)
            }
        }
    }

    private fun setTokens(playAfterSet: Boolean) {
        // The new Exception is passed only so the log records the call stack.
        LogHelper.e("PlayerComponent", "setTokens enter", Exception())
        playExecutor.execute {
            if (isAbort) {
                return@execute
            }
            var success = false

            // Locks the shared manager singleton so clear and set from different streamers do not
            // interleave.
            synchronized(streamClientManager) {
                try {
                    val tokens: List<String>? =
                        deviceInfo.getTokenList(50)
                    LogHelper.d(
                        "PlayerComponent"
                    ) { "setTokens deviceInfo getTokenList. tokenCount=" + tokens?.size }
                    // A null or empty token list leaves success false, so 260008 is reported.
                    if (!tokens.isNullOrEmpty()) {
                        var result: Int =
                            streamClientManager.getEzStreamClientManager()
                                .clearTokens()
                        LogHelper.d(
                            "PlayerComponent"
                        ) { "setTokens ezStreamClientManager clearTokens result=$result" }
                        // The clear and set results are only logged; success is set whatever they
                        // return.
                        result = streamClientManager.getEzStreamClientManager()
                            .setTokens(tokens.toTypedArray<String>())
                        LogHelper.d(
                            "PlayerComponent"
                        ) { "setTokens ezStreamClientManager setTokens result=$result" }
                        success = true
                    }
                } catch (e: Exception) {
                    LogHelper.d("PlayerComponent") { "setTokens failed" }
                    LogHelper.w("PlayerComponent", e)
                }
            }

            if (success) {
                // MEDIA_INFO_NEED_TOKENS passes false, so it loads tokens without restarting.
                if (playAfterSet) {
                    restart()
                }
            } else {
                sendPlayFailMsg(260008)
            }
        }
    }


    override fun setAbort() {
        isAbort = true
    }


    override fun isPlayByNetSDK(): Boolean {
        // True only while the last playType set is 7; onInfo itself never sets 7.
        return playType == 7
    }

    /**
     * Stops, then starts, under the instance lock so two restarts cannot overlap; only a
     * PlayerException from start is turned into a failure message.
     */
    @Synchronized
    fun restart() {
        if (isAbort) {
            return
        }
        stop()
        try {
            start()
        } catch (e: PlayerException) {
            sendPlayFailMsg(e.errorCode)
        }
    }

    open fun onInfo(info: MediaInfo?) {
        if (isAbort) {
            return
        }

        LogHelper.d(
            "PlayerComponent"
        ) { deviceID + "/" + channelNo + " onInfo info:" + info }
        // Each switch notice records a fixed playType value through the overridable
        // handlePlayTypeSwitch; other info values are ignored.
        when (info) {
            MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_INNER -> handlePlayTypeSwitch(
                2
            )

            MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE -> handlePlayTypeSwitch(6)
            MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_OUTER -> handlePlayTypeSwitch(
                3
            )

            MediaInfo.MEDIA_INFO_SWITCH_TO_P2P -> handlePlayTypeSwitch(1)
            MediaInfo.MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM -> handlePlayTypeSwitch(0)
            MediaInfo.MEDIA_INFO_NEED_TOKENS -> setTokens(false)
            else -> {}
        }
    }

    open fun onError(error: MediaError?, detailErrorCode: Int) {
        if (isAbort) {
            return
        }


        LogHelper.d(
            "PlayerComponent"
        ) { deviceID + "/" + channelNo + " onError error:" + error + ", detailErrorCode:" + detailErrorCode }
        // Out of memory, timeout and secret key errors skip onDetailError; any other error, null
        // included, goes through the converted detail code.
        when (error) {
            MediaError.MEDIA_ERROR_OUTOF_MEMORY -> sendPlayFailMsg(269999)

            MediaError.MEDIA_ERROR_TIMEOUT -> sendPlayFailMsg(260015)

            MediaError.MEDIA_ERROR_SECRET_KEY -> sendPlayFailMsg(330001)
            else -> handleDetailError(
                PlayerCommonApi.getInstance()
                    .convertSdkError(detailErrorCode)
            )
        }
    }

    fun sendMessage(message: Int, obj: Any?) {
        this.sendMessage(message, 0, 0, obj)
    }

    @JvmOverloads
    fun sendMessage(message: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        // Reads the property once into a local so the null check and the send use the same
        // handler.
        val handler = handler
        if (handler == null) {
            LogHelper.e(
                "PlayerComponent",
                "sendMessage mHandler is null:$message"
            )
            return
        }
        val msg = handler.obtainMessage()
        msg.what = message
        msg.arg1 = arg1
        msg.arg2 = arg2
        msg.obj = obj
        handler.sendMessage(msg)
    }

    /**
     * Subclasses decide how a failure code reaches the caller; the recovery paths above call it
     * from executor threads as well as from the callback thread.
     */
    abstract fun sendPlayFailMsg(errorCode: Int)
}

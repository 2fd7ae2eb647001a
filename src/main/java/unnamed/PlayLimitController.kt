/*
 * Runs a timed action on a live stream: once play succeeds, a main-looper timer fires when the
 * limit runs out and hands the current camera to the LivePlayComponent. Battery devices use their
 * keep-alive minus 5 seconds. Other devices use the server's stream-stop limit, and only while the
 * player is not loading and is in play type 0. startListening installs the play callback and, if
 * play is already active, re-arms the timer minus the offset that inheritFrom carried over.
 * onPlayStopped and stopLimit clear both timers.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference

/**
 * 固定时间后强制停止拉流
 */
class PlayLimitController(playerControl: PlayerControl) : BaseLiveComponent(
    playerControl
) {
    val tag = "LimitController"
    /**
     * Bound to the main looper, so both timers fire on the main thread.
     */
    private val limitHandler = LimitHandler(this)
    /**
     * Elapsed-realtime milliseconds of the last successful start; 0 means no play is running, and
     * inheritFrom then copies nothing.
     */
    private var playStartTime = 0L
    /**
     * Milliseconds already played under a previous controller; only the re-arm path in
     * startListening subtracts it, the success path does not.
     */
    private var playOffset = 0L

    /** The timers, under the names the limit's view gives them: 1 the private stream's, 2 the battery's. */
    val handler: Handler get() = limitHandler
    var limitStartTime: Long
        get() = playStartTime
        set(value) {
            playStartTime = value
        }
    val player: PlayerControl get() = playerControl

    /** The component that shows the limit's view and plays the window on. */
    val playListener: LivePlayComponent? get() = component as? LivePlayComponent

    // 累计播放停止定时器计时状态.
    override fun startListening() {
        // 没有使用电池模式的就走后台设置的限制，使用电池模式的以电池模式为准
        val batteryKeepAlive = camera?.deviceInfoEx?.getStatusInfo()?.optionals
            ?.batteryKeepAlive ?: 0
        // The keep-alive is captured once when listening starts, so a later status change takes
        // effect only after another startListening call.
        setPlayListener(object : LivePlayCallback {
            override fun onStatusChanged(status: Int) {}
            override fun onPlayError(errorCode: Int) {}
            override fun onPlaySuccess() {
                // 电池版的都要自动停止
                if (batteryKeepAlive > 0) {
                    // Removing the pending timer first keeps repeated success callbacks from
                    // stacking timers. For example, a keep-alive of 30 fires after (30 - 5) * 1000
                    // = 25000 ms; a keep-alive of 5 or less gives a zero or negative delay, which
                    // Handler treats as due at once.
                    limitHandler.removeMessages(MSG_STOP_PLAY_FOR_BATTERY)
                    // 视频播放成功之后，播放一段时间就停止.
                    Logger.logDebug(
                        tag,
                        "onPlaySuccess battery play limit ${batteryKeepAlive - 5}s."
                    )
                    playStartTime = SystemClock.elapsedRealtime()
                    // 休眠时间前5s通知关闭
                    limitHandler.sendEmptyMessageDelayed(
                        MSG_STOP_PLAY_FOR_BATTERY,
                        (batteryKeepAlive - 5) * 1000L
                    )
                    // Returning here keeps a battery device from also arming the private-stream
                    // timer.
                    return
                }

                limitHandler.removeMessages(MSG_STOP_PLAY_FOR_PRIVATE)
                // If any of these conditions holds, no timer stays armed, because the removal
                // above already cancelled the older one.
                if (camera == null
                    || playerControl.isLoading
                    // 未配置限制时长时不自动关闭
                    || streamStopTimeLimit <= 0
                    || playerControl.playType != 0
                ) {
                    return
                }
                Logger.logDebug(
                    tag,
                    "onPlaySuccess private stream play limit ${streamStopTimeLimit}s."
                )
                playStartTime = SystemClock.elapsedRealtime()
                // With the default limit of 300 s, the message fires 300000 ms after this success.
                limitHandler.sendEmptyMessageDelayed(
                    MSG_STOP_PLAY_FOR_PRIVATE,
                    streamStopTimeLimit * 1000L
                )
                return
            }

            override fun onBufferingChanged(percent: Int) {}
            override fun onSoundChanged(enabled: Boolean, hasAudio: Boolean) {}
            override fun onPlayPrepared() {}
            override fun onPlayStopped() {
                // Resetting to 0 makes a later inheritFrom from this controller copy nothing.
                playStartTime = 0
                limitHandler.removeMessages(MSG_STOP_PLAY_FOR_PRIVATE)
                limitHandler.removeMessages(MSG_STOP_PLAY_FOR_BATTERY)
                (component as? LivePlayComponent)?.clearCamera(camera)
            }
        })
        // Re-arms only when play is already running. For example, with a 300 s limit and 120 s
        // played before, the offset of 120000 gives 300000 - 120000 = 180000 ms; playStartTime is
        // left pointing at the first start.
        if (isActive) {
            if (batteryKeepAlive > 0) {
                limitHandler.removeMessages(MSG_STOP_PLAY_FOR_BATTERY)
                Logger.logDebug(tag, "Battery play limit ${batteryKeepAlive - 5}s.")
                // 休眠时间前5s通知关闭
                limitHandler.sendEmptyMessageDelayed(
                    MSG_STOP_PLAY_FOR_BATTERY,
                    (batteryKeepAlive - 5) * 1000L - playOffset
                )
            } else {
                limitHandler.removeMessages(MSG_STOP_PLAY_FOR_PRIVATE)
                if (camera == null
                    || playerControl.isLoading
                    // 未配置限制时长时不自动关闭
                    || streamStopTimeLimit <= 0
                    || playerControl.playType != 0
                ) {
                    return
                }
                Logger.logDebug(tag, "Private stream play limit ${streamStopTimeLimit}s.")
                limitHandler.sendEmptyMessageDelayed(
                    MSG_STOP_PLAY_FOR_PRIVATE,
                    streamStopTimeLimit * 1000L - playOffset
                )
            }
        }
    }

    override fun stopLimit() {
        // Detaching the listener first stops success callbacks from re-arming timers after the
        // pending ones are removed.
        setPlayListener(null)
        limitHandler.removeMessages(MSG_STOP_PLAY_FOR_PRIVATE)
        limitHandler.removeMessages(MSG_STOP_PLAY_FOR_BATTERY)
    }

    override fun inheritFrom(src: BaseLiveComponent) {
        // The cast throws unless the source is also a PlayLimitController.
        val from = src as PlayLimitController
        val startTime = from.playStartTime
        if (startTime > 0) {
            this.playStartTime = startTime
            // The offset is taken at the moment of inheriting, so all play time under the earlier
            // controller counts against this controller's limit.
            this.playOffset = SystemClock.elapsedRealtime() - from.playStartTime
        }
    }

    fun updateCamera() {
        val currentCamera = camera
        val livePlayComponent = component as? LivePlayComponent
        livePlayComponent?.setCamera(currentCamera)
    }

    override fun handleMessage(what: Int, msg: Message): Boolean {
        // Returns false in every case; the timers run through LimitHandler instead.
        return false
    }

    /**
     * 限制时间到达后通知停止播放
     */
    private class LimitHandler(controller: PlayLimitController) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so a pending delayed message does not keep a dropped controller alive; a
         * message that fires after the controller is collected does nothing.
         */
        private val controllerRef = WeakReference(controller)
        private val tag = "LimitController"

        override fun handleMessage(msg: Message) {
            val controller = controllerRef.get()
            Logger.logDebug(tag, "InnerHandler handleMessage play limit ${streamStopTimeLimit}s.")
            if (controller != null) {
                when (msg.what) {
                    MSG_STOP_PLAY_FOR_PRIVATE -> {
                        // The private timer acts only if, when it fires, the player is still not
                        // loading and still in play type 0; otherwise it only logs.
                        if (!controller.playerControl.isLoading
                            && controller.playerControl.playType == 0
                        ) {
                            controller.updateCamera()
                        } else {
                            Logger.logDebug(
                                tag,
                                "InnerHandler handleMessage play invalid play type limit ${streamStopTimeLimit}s."
                            )
                        }
                    }
                    // The battery timer acts whatever the player's state.
                    MSG_STOP_PLAY_FOR_BATTERY -> {
                        controller.updateCamera()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 电池模式播放限制
         */
        private const val MSG_STOP_PLAY_FOR_BATTERY = 0x02

        /**私有流播放限制定时器*/
        private const val MSG_STOP_PLAY_FOR_PRIVATE = 0x01

        /**
         * 自动停止拉流的时间，S
         * */
        private val streamStopTime: Int by lazy {
            // Read once on first access and kept for the life of the process; missing server info
            // or configExt gives 300 s.
            AppManager.getInstance().getServerInfo()?.configExt?.streamStopTime ?: 300
        }

        @JvmStatic
        val streamStopTimeLimit: Int
            get() = streamStopTime

        /**
         * lazyOf wraps the value that is already read, so this returns the same number as
         * streamStopTimeLimit and getPlayLimit.
         */
        val privateLimitSeconds: Lazy<Int> get() = lazyOf(streamStopTime)

        @JvmStatic
        fun getPlayLimit(): Int = streamStopTime
    }


}

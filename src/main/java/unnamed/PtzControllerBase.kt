/*
 * Shared base for pan-tilt control on a live view. startPtz accepts one command at a time and
 * passes it to the subclass's startMove, and postPtzCommand sends commands through the routed
 * PtzProcessor on a pool thread. Outcome messages reach handleMessage, which clears the busy flag,
 * updates needStop and fans the result out to child components, each of which must implement
 * PtzControlListener. The player's play start and stop events are forwarded to the same children.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.utils.ThreadManager
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.ys.devicemgr.model.filter.DeviceSwitchType

abstract class PtzControllerBase(playerControl: PlayerControl) :
    BaseLiveComponent(playerControl), PtzControlListener {
    protected val isTracking: Boolean
        get() {
            val deviceInfo = camera?.deviceInfoEx
            // Tracking counts only when the device info exists and its TRACKING switch is exactly
            // true; a null status counts as false.
            return deviceInfo != null && deviceInfo.getSwitchStatus(DeviceSwitchType.TRACKING) == true
        }
    /**
     * Set by startPtz and cleared only by onControlSuccess or onControlFinished, so a command
     * whose outcome never arrives blocks every later startPtz.
     */
    private var isBusy = false
    /**
     * Turns true after a successful start of command 20 and false after its stop; while it is
     * true, postPtzCommand sends a stop for command 20 before any other command.
     */
    private var needStop = false
    /**
     * Silent mode hides both the waiting dialog and the failure toast for the current command.
     */
    private var isSilent = false

    // region 界面调用
    fun startPtz(command: Int, isSilent: Boolean) {
        // A call made while a command is outstanding is dropped, not queued.
        if (isBusy) {
            return
        }
        isBusy = true
        this.isSilent = isSilent
        startMove(command)
    }

    protected abstract fun startMove(command: Int)

    protected abstract fun startAction(action: Int)

    protected abstract fun onSpeedChanged(speed: Int)

    protected abstract fun onStopAction(action: Int)

    /**
     * 设置云台是否可用
     */
    protected abstract fun setPtzEnabled(enabled: Boolean, listener: ResultCallback2<Void?>)

    protected abstract val speed: Int
    override fun resetZoomComponent() {
        // Nullable cast, so a missing zoom component is skipped.
        val ptzZoom = getComponent(ComponentKey.ZOOM) as ZoomComponent?
        ptzZoom?.resetZoom()
    }
    // endregion 界面调用

    // region 组件调用
    protected val handler: Handler
        get() = playerControl.handler

    protected val ptzProcessor: PtzProcessor?
        get() {
            // Looked up through ARouter on each access; a null provider turns each ptzControl call
            // below into a no-op.
            return ARouter.getInstance()
                .navigation(IPlayerProcessorProvider::class.java)
                ?.ptzProcessor()
        }

    /**
     * 发送云台控制命令
     *
     */
    protected fun postPtzCommand(command: Int, isClick: Boolean) {
        if (!isSilent) {
            view.showWaitingDialog()
        }
        // Runs off the caller's thread; the dismissal is posted back through the player's handler,
        // the same handler that is given to ptzControl.
        ThreadManager.getDefaultPool().execute {
            // 上一个命令开始后，发送其他命令前需要先停止一次.
            if (command != 20 && needStop) {
                ptzProcessor?.ptzControl(
                    camera?.deviceInfoEx,
                    camera?.cameraInfoEx,
                    handler,
                    20,
                    PTZ_CTRL_STOP,
                    speed
                )
            }
            // A click sends only the stop action, and a press sends start.
            ptzProcessor?.ptzControl(
                camera?.deviceInfoEx,
                camera?.cameraInfoEx,
                handler,
                command,
                if (isClick) PTZ_CTRL_STOP else PTZ_CTRL_START,
                speed
            )
            if (!isSilent) {
                handler.post { view.dismissWaitingDialog() }
            }
        }
    }

    override fun onControlSuccess(command: Int, status: Int) {
        isBusy = false
        // Each child is cast without a check, so a child that does not implement
        // PtzControlListener throws ClassCastException.
        for (component in components) {
            (component as PtzControlListener).onControlSuccess(command, status)
        }
    }


    override fun onControlFinished() {
        isBusy = false
        for (component in components) {
            (component as PtzControlListener).onControlFinished()
        }
    }

    override fun onPlayStopped() {
        // The cast throws if the component is anything other than an OrientationController; null
        // is skipped.
        val orientationController =
            component as OrientationController?
        orientationController?.onCameraChanged(camera)
        for (component in components) {
            (component as PtzControlListener).onPlayStopped()
        }
    }

    override fun onPlaySuccess() {
        for (component in components) {
            (component as PtzControlListener).onPlaySuccess()
        }
    }

    override fun startListening() {
        setPlayListener(object : LivePlayCallback {
            override fun onStatusChanged(status: Int) {}
            override fun onPlayError(errorCode: Int) {}
            override fun onPlaySuccess() {
                this@PtzControllerBase.onPlaySuccess()
            }

            override fun onSoundChanged(enabled: Boolean, hasAudio: Boolean) {}
            override fun onPlayPrepared() {}
            override fun onBufferingChanged(percent: Int) {}
            override fun onPlayStopped() {
                this@PtzControllerBase.onPlayStopped()
            }
        })
    }

    /**
     * Returns false in every case, even after handling a message.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        when (what) {
            MSG_CONTROL_SUCCESS -> {
                if (msg.arg1 == 20) {
                    // Only command 20 changes needStop.
                    needStop = msg.arg2 == PTZ_CTRL_START
                }
                onControlSuccess(msg.arg1, msg.arg2)
                Logger.logDebug("PtzController", "云台操作成功")
            }
            MSG_CONTROL_FAIL -> {
                if (!isSilent) {
                    // For example, an arg1 of 12 shows the failure text followed by " (12)".
                    view.showToast(context.getString(R.string.video_intercom_operation_failed) + " (" + msg.arg1 + ')')
                }
                // A failure clears the busy flag just as a success does, so the next startPtz is
                // accepted.
                onControlFinished()
                Logger.logDebug("PtzController", "云台操作失败${msg.arg1}")
            }
        }
        return false
    }

    companion object {
        private const val MSG_CONTROL_SUCCESS = 303
        private const val MSG_CONTROL_FAIL = 304
        private const val PTZ_CTRL_START = 100
        private const val PTZ_CTRL_STOP = 101
    }
}

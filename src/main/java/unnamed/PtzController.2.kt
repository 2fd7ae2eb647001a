/*
 * Coordinates pan-tilt commands for a live player. startPtz shows a waiting dialog unless the
 * command is silent, then hands the command to a background pool. There, sendPtzCommand first
 * stops a running action 20 when another direction is sent, then calls the routed processor with
 * the player's handler. Results come back through handleMessage: code 303 records whether action
 * 20 is running, and code 304 may show a toast; both then fan out to each child component as a
 * PlayModeListener. The busy, running and silent flags are shared between the command path and
 * these callbacks, and subclasses supply direction, speed, focus, zoom and lock handling.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.utils.ThreadManager
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.ys.devicemgr.model.filter.DeviceSwitchType

/**
 * 云台功能管理器
 */
abstract class PtzControllerBase(
  val livePlayController: PlayController
) : PlayController3(livePlayController), PlayModeListener {

  /** 动作 20 是否处于执行中，执行其他动作前需要先将其停止 */
  var mPtzRunning = false

  /** 指示云台是否忙碌：忙碌时不再发起新的云台指令 */
  var mPtzBusy = false

  /** 是否静默执行云台操作（不显示等待框） */
  var mPtzSilent = false

  /** [mPtzSilent], under the name the controllers read it. */
  val silent: Boolean get() = mPtzSilent

  abstract fun sendPtzDirection(direction: Int)

  abstract fun setPtzDirection(direction: Int)

  abstract fun getPtzSpeed(): Int

  abstract fun setPtzFocus(focus: Int)

  abstract fun setPtzZoom(zoom: Int)

  abstract fun setPtzLock(lock: Boolean, resultCallback2: ResultCallback2<Void?>?)

  /**
   * Registers this controller and a stream listener that forwards stream change and stream stop to
   * this class's handlers; every other player event is ignored.
   */
  override fun registerListeners() {
    super.registerCallback(this)

    super.registerCallback(object : ButtonBarHost {
      override fun onPlayerStreamChanged() = this@PtzControllerBase.onStreamChanged()

      override fun onPlayerStreamStopped() = this@PtzControllerBase.onStreamStopped()

      override fun onPlayPause() = Unit

      override fun onCaptureDone() = Unit

      override fun onPlayStop() = Unit

      override fun onPlayResume() = Unit

      override fun onSoundChanged(enabled: Boolean) = Unit

      override fun onDeviceStatusChanged(status: Int) = Unit

      override fun onPlayFailed(errorCode: Int, errorMessage: String?) = Unit

      override fun onTalkStart() = Unit

      override fun onPlayStart() = Unit

      override fun onTalkStop() = Unit

      override fun onStreamTypeChanged(type: Int) = Unit

      override fun onVideoSizeChanged(width: Int, height: Int) = Unit

    })
  }

  /** The controller of another component on the same window. */
  fun <T> findComponent(key: ComponentKey): T? = getComponent<T>(key)

  /**
   * When zooming stops, asks the zoom component, if the window has one, to reset its zoom.
   */
  override fun onZoomStopped() {
    findComponent<ZoomController?>(ComponentKey.ZOOM)?.resetZoom()
  }

  /**
   * Hides the play page for the current source, then relays the change; every child component is
   * cast to PlayModeListener, so each one must implement it.
   */
  override fun onStreamChanged() {
    (component as PlayPageController?)?.hide(livePlayController.playSource)
    components.forEach {
      (it as PlayModeListener).onStreamChanged()
    }
  }

  override fun onStreamStopped() {
    components.forEach {
      (it as PlayModeListener).onStreamStopped()
    }
  }

  /**
   * Clears the busy flag before relaying, so startPtzCommand accepts a new command once a result
   * has arrived.
   */
  override fun onPtzOperationDone(code: Int, value: Int) {
    mPtzBusy = false
    components.forEach {
      (it as PlayModeListener).onPtzOperationDone(code, value)
    }
  }

  /**
   * Always returns false after handling, so the message is not reported as consumed.
   */
  override fun handleMessage(what: Int, msg: Message): Boolean {
    var plainText: String
    when (what) {
      304 -> {
        // The toast shows unless the command is silent; when arg2 is 101 it shows even for a
        // silent command.
        if (!mPtzSilent || msg.arg2 == 101) {
          // Code 330023 gets the not-supported text and any other code the generic text, each with
          // the code appended, e.g. "text (330023)".
          if (msg.arg1 == 330023) {
            plainText = context.getString(R.string.kNetDvrErrorNoSupport)
            playView.showToast("$plainText (${msg.arg1})")

          } else {
            // 显示文本为通用错误
            plainText = context.getString(R.string.video_intercom_operation_failed)
            playView.showToast("$plainText (${msg.arg1})")
          }
        }
        // Whether or not a toast was shown, this branch clears the busy flag and notifies the
        // children through onPtzStopped.
        onPtzStopped()
        plainText = "${msg.arg1} 云台操作失败"
        Logger2.logDebug("PtzController", plainText)
      }
      303 -> {
        // Only action 20 updates the running flag: arg2 of 100 marks it running and any other
        // value marks it stopped, and sendPtzCommand reads this flag before the next command.
        if (msg.arg1 == 20) {
          mPtzRunning = msg.arg2 == 100
        }
        onPtzOperationDone(msg.arg1, msg.arg2)
        Logger2.logDebug("PtzController", "云台操作成功")
      }
      else -> Unit
    }

    return false
  }

  override fun onPtzStopped() {
    mPtzBusy = false
    components.forEach {
      (it as PlayModeListener).onPtzStopped()
    }
  }

  override fun onPtzReset() = Unit

  override fun onPtzIdle() = Unit

  fun startPtzCommand(direction: Int, silent: Boolean) {
    // A command that arrives while the busy flag is set is dropped; the flag is cleared only in
    // onPtzOperationDone or onPtzStopped.
    if (mPtzBusy) return

    mPtzBusy = true
    // Stored before sending, so the silent choice is in place for sendPtzDirection and for the
    // later result handling in handleMessage.
    mPtzSilent = silent
    sendPtzDirection(direction)
  }

  fun startPtz(direction: Int, stop: Boolean) {
    if (!mPtzSilent) {
      this.playView.showWaitingDialog()
    }
    // The device call runs on the default thread pool rather than the calling thread;
    // sendPtzCommand dismisses the dialog shown above.
    ThreadManager.getDefaultPool().execute { sendPtzCommand(direction, this, stop) }
  }

  /**
   * Looked up through ARouter on every read; when it yields null, the ptzControl calls in
   * sendPtzCommand do nothing.
   */
  val ptzProcessor: PtzProcessor?
    get() = ARouter.getInstance().navigation(IPlayerProcessorProvider::class.java)?.ptzProcessor()

  val handler: Handler?
    get() = livePlayController.handler

  /**
   * True only when the current device reports its tracking switch on; missing play info gives
   * false.
   */
  val isTracking: Boolean
    get() = livePlayController.currentPlayInfo?.deviceInfoEx?.getSwitchStatus(DeviceSwitchType.TRACKING) == true

  /**
   * 禁用底部常用按钮栏，并通知其中的组件
   */
  fun disableFixedButtonBar() {
    // Does nothing when the window has no fixed button bar; otherwise it turns the bar's buttons
    // off and sends onPtzReset to each child that is a PlayModeListener.
    findComponent<FixedBarConfig?>(ComponentKey.FIXED_BUTTON_BAR)?.also {
      it.buttonsEnabled = false
      it.components.forEach { component ->
        if (component is PlayModeListener) component.onPtzReset()
      }
    }
  }

  companion object {
    // 在工作线程中执行：必要时先停止动作 20，再发送本次指令
    private fun sendPtzCommand(direction: Int, controller: PtzControllerBase, stop: Boolean) {
      // Example: sending direction 5 while action 20 runs first sends 20 with 101, the same value
      // used for stop, and then sends 5 with 100 or 101.
      if (direction != 20) {
        if (controller.mPtzRunning) {

          controller.ptzProcessor?.run {
            ptzControl(controller.livePlayController.currentPlayInfo?.deviceInfoEx, controller.livePlayController.currentPlayInfo?.cameraInfoEx,
                controller.handler, 20, 101, controller.getPtzSpeed())
          }
        }
      }

      controller.ptzProcessor?.run {
        ptzControl(controller.livePlayController.currentPlayInfo?.deviceInfoEx, controller.livePlayController.currentPlayInfo?.cameraInfoEx,
            controller.handler, direction, if (stop) {
                101
              } else {
                100
              },
            controller.getPtzSpeed())
      }

      // The dismissal is posted to the player's handler rather than done from this pool thread; a
      // silent command never opened the dialog.
      if (!controller.mPtzSilent) {
        controller.handler?.let { handler ->
          handler.post({
            controller.playView.dismissWaitingDialog()
          })
        }
      }
    }

  }
}

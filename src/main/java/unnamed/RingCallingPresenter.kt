/*
 * Presenter for a ring call's live view. It starts intercom playback, reports call events and
 * hangups to the log-report component, and on hangUp marks the talk ended, lays out the portrait
 * controls again, stops the ringtone and refreshes alarm hints. handleMessage turns message 127
 * into hangUp and consumes 116. addListeners registers a CallingStateListener and makes this
 * presenter the answer button's calling listener.
 */
package unnamed

import android.os.Message
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class RingCallingPresenter(livePlayController: PlayerControl) : BaseLiveCallingPresenter(livePlayController),
        CallingInteractions {

    /**
     * hangUp writes the inverse of this flag to isFishEyeEnabled. It starts false, so by default
     * that becomes true.
     */
    var micEnabled = false

    /**
     * Both deviceInfoEx and cameraInfoEx must be present or nothing starts. The intercom uses the
     * controller's own handler.
     */
    override fun startLivePlay(command: Int) {
        val info: DeviceInfoEx? = deviceCameraInfo?.deviceInfoEx
        if (info == null) {
            return
        }
        val cameraInfo: CameraInfoEx? = deviceCameraInfo?.cameraInfoEx
        if (cameraInfo == null) {
            return
        }
        livePlayController.startIntercom(info, cameraInfo, livePlayController.handler, 1)
    }

    override fun reportCallEvent(event: Int) {
        // The fragment must be a RingLivePlayFragment. A null component or another fragment type
        // makes this cast throw.
        val fragment = livePlayComponent?.fragment as RingLivePlayFragment
        val callerInfo = fragment.callerInfo
        if (callerInfo != null) {
            val component = getComponent(ComponentKey.LOG_REPORT) as LogReportController?
            if (component != null) {
                component.reportEvent(9, callerInfo.callId,
                        livePlayController.playerDelegate!!.deviceInfo.deviceSerial, event.toString())
            }
        }
        // The base reportCallEvent runs whether or not a caller is known, after the optional log
        // report that carries the event number as a string.
        super.reportCallEvent(event)
    }

    override fun dispatchEvents() {
        livePlayItems.forEach {
            (it as LivePlayListener).dispatch()
        }
    }

    override fun startVoiceTalk() {
        // The waiting dialog is shown before startLivePlay, which returns silently when device or
        // camera info is missing.
        view.showWaitingDialog(hostContext.getString(R.string.start_voice_talk))
        startLivePlay(0)
    }

    override fun hangUp() {
        val fragment = livePlayComponent?.fragment as RingLivePlayFragment
        val callerInfo = fragment.callerInfo
        if (callerInfo != null) {
            val component = getComponent(ComponentKey.LOG_REPORT) as LogReportController?
            component?.reportEvent(7, callerInfo.callId,
                    livePlayController.playerDelegate!!.deviceInfo.deviceSerial, "0")
        }

        val ringFragment = livePlayComponent?.fragment as RingLivePlayFragment
        // Setting talkEndedValue is what makes RingAnswerButtonComponent.updateButtonVisibility
        // hide the answer button.
        ringFragment.hangupReason = RingLivePlayFragment.talkEndedValue

        ringFragment.layoutPortraitControls()

        ringFragment.stopRingtone()

        livePlayController.isFishEyeEnabled = !micEnabled

        // The base hangUp runs after the local teardown. Alarm hints are refreshed only when the
        // component is an IOperateButtonComponent.
        super.hangUp()

        (livePlayComponent as? IOperateButtonComponent)?.let {
            it.firstAlarmHint?.update()
            it.secondAlarmHint?.update()
        }
    }

    override fun handleMessage(what: Int, msg: Message): Boolean {
        return when (what) {
            127 -> {
                hangUp()
                true
            }
            // 116 is consumed with no action, so the base class never handles it.
            116 -> {
                true
            }
            else -> {
                super.handleMessage(what, msg)
            }
        }
    }

    override fun addListeners() {
        addStateListener(CallingStateListener(this))
        val button = getComponent(ComponentKey.ANSWER_BUTTON) as RingCallingComponent?
        button?.setCallingListener(this)
    }

}

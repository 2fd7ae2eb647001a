/*
 * Controls the ring answer button. It uses the answer selector drawable, and binding the button
 * asks at once for RECORD_AUDIO permission. On the first grant it marks the call accepted, reports
 * the answer to each log-report child component, and starts voice talk. Depending on caller type
 * and talk state, it starts talk directly or first sends a DeviceVoiceTalkRequest. Visibility
 * follows the fragment's hangup reason: the button is hidden once that reason is talkEndedValue.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.sdk.main.RootFragment

/**
 * 描述： 门铃接听按钮控制器
 */
abstract class RingAnswerButtonComponent(val ringAnswerComponent: RingAnswerComponent) : BaseRingController(ringAnswerComponent) {

    override fun getSelectorRes(botBtn: Int): Int {
        return R.drawable.ring_answer_selector
    }

    override fun bindButton(botBtn: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {
        super.bindButton(botBtn, button, deviceCameraInfo)
        // granted is captured by the callback, so the answer steps run at most once per binding
        // even if onPermissionGranted fires again.
        var granted = false
        (component.fragment as RootFragment).requestPermission(object : PermissionCallback3 {

            override fun onRequestFinished() {}

            override fun onPermissionGranted(perms: List<String>) {
                if (granted) {
                    return
                }
                granted = true
                val parentComponent: Any = ringAnswerComponent
                // callingComponent is null unless ringAnswerComponent is also a
                // RingCallingComponent. In that case every voice-talk step below does nothing.
                val callingComponent = if (parentComponent is RingCallingComponent) parentComponent else null
                // The fragment must be a RingLivePlayFragment; otherwise this cast throws.
                val livePlayFragment = ringAnswerComponent.fragment as RingLivePlayFragment
                livePlayFragment.isAccepted = true
                AppPreferences.intercepHangupSwitch.set(true)

                val callerInfo = livePlayFragment.callerInfo
                if (callerInfo != null) {
                    val components = ringAnswerComponent.components
                    // Every child keyed LOG_REPORT gets the event, with the serial taken from the
                    // bound camera info and "0" as the last argument.
                    for (child in components) {
                        if (child.getComponentKey() === ComponentKey.LOG_REPORT) {
                            (child as LogReportController)
                                    .reportEvent(5, callerInfo.callId,
                                            deviceCameraInfo.deviceInfo.deviceSerial, "0")
                        }
                    }
                }

                // For devType 11, talk starts at once and a CallHangupRequest with code 2 is sent
                // for this callId, with a null listener so the reply is ignored. All other types
                // take the branch below.
                if (callerInfo != null && callerInfo.devType == 11) {
                    callingComponent?.startVoiceTalk()
                    if (callingComponent != null) {
                        val callId = callerInfo.callId
                        CallHangupRequest(callId, 2).asyncRemote(null)
                    }
                } else if (callingComponent != null) {
                    // If talk is already running it is started again directly. Otherwise a waiting
                    // dialog is shown and the device is asked for talk, and CallingCallback
                    // handles the reply.
                    if (callingComponent.isTalking) {
                        callingComponent.startVoiceTalk()
                    } else {
                        callingComponent.hostView.showWaitingDialog()
                        // The serial stays null if the controller, its play device or its
                        // deviceInfoEx is missing, and the request is still sent with that null.
                        var deviceSerial: String? = null
                        val deviceInfo = callingComponent.livePlayController?.playDevice
                        if (deviceInfo != null) {
                            val deviceInfoEx = deviceInfo.deviceInfoEx
                            if (deviceInfoEx != null) {
                                deviceSerial = deviceInfoEx.deviceSerial
                            }
                        }
                        val request = DeviceVoiceTalkRequest(deviceSerial)
                        val callback = CallingCallback(callingComponent)
                        request.asyncGet(callback)
                    }
                }
            }

            override fun onPermissionDenied(perms: List<String>) {}
        }, android.Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Only a RingLivePlayFragment host changes the button. It is GONE when hangupReason equals
     * talkEndedValue, which RingCallingPresenter.hangUp sets, and VISIBLE for any other reason.
     */
    open fun updateButtonVisibility(botBtn: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo?) {
        val fragment = ringAnswerComponent.fragment
        if (fragment is RingLivePlayFragment) {
            val hangupReason = fragment.hangupReason
            if (hangupReason == RingLivePlayFragment.talkEndedValue) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
            }
        }
    }
}

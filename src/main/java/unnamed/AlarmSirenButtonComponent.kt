/*
 * Shows a siren button on a live-play window and drives the channel's alarm through the current
 * WhiteLightAlarmController. bindView decides visibility, sending IPC devices through
 * updateButtonVisibility and other devices through a devIndex lookup, while onBind sends the
 * opposite of the channel's recorded state. Ability flags are cached per channel in
 * AudioAlarmStateStore, and channelStates holds start or stop per channel for the activated look.
 * Both maps use the same serial-dash-channel key.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

class AlarmSirenButtonComponent(
    component: PlayComponent
) : BasePlayView<View>(component), PlayCallback {

    init {
        // Registers this instance, which is also the PlayCallback, as the base view's controller.
        setController(this)
    }

    /** channelId -> "start"/"stop" */
    val channelStates = mutableMapOf<String, String>()

    override fun onPlayReset() {
        bindViews()
    }

    override fun getOperationId(position: Int): Int {
        return R.id.main_live_audio_alarm_operation_id
    }

    override fun onBind(
        position: Int,
        view: View,
        data: DeviceCameraItem?
    ) {
        val siren = view as ImageButton
        val model = data ?: return
        // For serial ABC and channel 2 the key is "ABC-2", the same form updateButtonVisibility
        // builds.
        val channelId = with(StringBuilder()) {
            append(model.deviceInfo.getDeviceSerial())
            append('-')
            append(model.cameraInfo.getChannelNo())
            toString()
        }
        // With no controller the call does nothing; this method never writes channelStates, and
        // the new state only travels in the FlagToggleCallback.
        val controller = component.currentController as WhiteLightAlarmController?
        // 取反操作：当前状态为 start → 发 stop；其他（stop/null）→ 发 start
        val newState = if (channelStates[channelId] == "start") "stop" else "start"
        controller?.toggleFlag(
            model.deviceInfo.getDeviceSerial(),
            newState,
            model.deviceInfo,
            channelId,
            FlagToggleCallback(this, channelId, newState, siren)
        )
    }

    override fun inflateView(
        context: Context,
        position: Int
    ): View {
        return ImageButton(context).apply {
            setImageResource(R.drawable.alarm_siren_selector)
            // Clearing the background leaves only the selector image visible.
            setBackgroundDrawable(null)
        }
    }

    override fun bindView(
        position: Int,
        view: View,
        deviceCameraItem: DeviceCameraItem?,
        windowMode: WindowMode
    ) {
        val button = view as ImageButton
        if (deviceCameraItem?.deviceInfo?.isLocal() == true) {
            button.visibility = View.GONE
        } else {
            // Hidden first, so offline, shared or unsupported devices stay hidden; only the
            // branches below can show it.
            button.visibility = View.GONE
            if (deviceCameraItem != null && deviceCameraItem.isOnline && !deviceCameraItem.isShared) {
                if (deviceCameraItem.deviceInfo.isIPCDevice()) {
                    updateButtonVisibility(button, deviceCameraItem)
                } else if (deviceCameraItem.deviceInfoEx.deviceSupport.supportDevIndexPassthrough == 1) {
                    val controller = component.currentController as WhiteLightAlarmController?
                    if (controller != null) {
                        DeviceDevIndexManager.getDevIndex(
                            deviceCameraItem.deviceInfo.getDeviceSerial(),
                            deviceCameraItem.cameraInfo.getChannelNo(),
                            DevIndexCallback(button, controller, this, deviceCameraItem)
                        )
                    }
                }
            }
        }
    }

    fun updateButtonVisibility(button: ImageButton, item: DeviceCameraItem) {
        val channelId = with(StringBuilder()) {
            append(item.deviceInfo.getDeviceSerial())
            append('-')
            append(item.cameraInfo.getChannelNo())
            toString()
        }
        // A cached state other than 3 decides the visibility without a new query
        if (AudioAlarmStateStore.states[channelId] != null) {
            val cached = AudioAlarmStateStore.states[channelId]
            if (cached == null || cached != 3) {
                val state = AudioAlarmStateStore.states[channelId]
                if (state != null && state == 1) {
                    button.visibility = View.VISIBLE
                    updateEnabledState(button, channelId)
                } else {
                    button.visibility = View.GONE
                }
                return
            }
        }
        // Missing or state-3 entries hide the button until the ability query answers; the flag is
        // then cached, and only flag 1 shows it.
        button.visibility = View.GONE
        val controller = component.currentController as WhiteLightAlarmController?
        controller?.getWhiteLightAbility(item.deviceInfo.getDeviceSerial(), item.deviceInfo, channelId) { flag: Int, key: String ->
            AudioAlarmStateStore.states[channelId] = flag
            if (flag == 1) {
                button.visibility = View.VISIBLE
                updateEnabledState(button, channelId)
            } else {
                button.visibility = View.GONE
            }
        }
    }

    fun updateEnabledState(button: ImageButton, channelId: String) {
        // The button stays enabled either way; only "start" sets activated, and a missing entry
        // counts as not started.
        if (channelStates[channelId] == "start") {
            button.isEnabled = true
            button.isActivated = true
        } else {
            button.isEnabled = true
            button.isActivated = false
        }
    }

}

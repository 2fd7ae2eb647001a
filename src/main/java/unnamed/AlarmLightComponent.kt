/*
 * Keeps the visible, on and enabled state of the alarm light toolbar button, and toggles the light
 * through the current controller. updateState reads the ALARM_LIGHT switch status from the device
 * item. subscribeToggle asks the controller for the opposite of the play source's switch status.
 * When the controller reports back, the button is refreshed.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.ys.devicemgr.model.filter.DeviceSwitchType

/**
 * 声光报警button
 *
 */
class AlarmLightComponent(val component: PlayComponent) : ToolbarConfigBase(component) {
    private var visible: kotlin.Boolean = false
    private var lightOn: kotlin.Boolean = false
    private var enabled: kotlin.Boolean = false
    private val titleRes = R.string.play_view_button_name_security_light

    override fun updateState(deviceItem: DeviceCameraItem?, mode: WindowMode) {
        // A null or unsupporting device only clears visible; lightOn and enabled keep whatever
        // values they held before.
        if (deviceItem != null && deviceItem.supportsAlarmLight()) {
            val boolean = deviceItem.deviceInfoEx.getSwitchStatus(DeviceSwitchType.ALARM_LIGHT)
            lightOn = boolean
            // Both the device and the controller must be ready: an offline device, a null
            // controller or a disabled controller all give false.
            enabled = deviceItem.isOnline && component.currentController?.isEnabled() == true
            visible = true
        } else {
            visible = false
        }
    }

    /**
     * Returns false for every device, whatever updateState has computed.
     */
    override fun isSupported(): Boolean = false

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isLightOn(): Boolean = lightOn

    override fun setLightOn(lightOn: Boolean) {
        this.lightOn = lightOn
    }

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override val startEventId: Int
        get() = 110173
    override val stopEventId: Int
        get() = 110430

    override val name: String
        get() = "main_live_alarm"
    override val iconRes: Int
        get() = R.drawable.ic_opt_light_alarm
    override val port: Int
        get() = 110261
    override fun getNameRes(): Int = titleRes

    override fun subscribeToggle() {
        super.subscribeToggle()
        val playInfo = component.currentSource?.playInfo
        playInfo?.let {
            val controller: AlarmLightController? = component.currentController as AlarmLightController?
            val switched = it.deviceInfoEx.getSwitchStatus(DeviceSwitchType.ALARM_LIGHT)
            // switched != true turns a status of true into a request for false, and a status of
            // false or null into a request for true. The reported value is ignored, because
            // onSwitchChanged only calls refreshState.
            controller?.setAlarmLight(switched != true)?.subscribe { onSwitchChanged(it) }
        }
    }

    private fun onSwitchChanged(boolean: Boolean?) {
        refreshState()
    }


}

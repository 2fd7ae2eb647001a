/*
 * Shows a per-window image button for the alarm lamp, only for cameras that are not local, not
 * shared and whose device reports alarm-lamp support. Lamp state arrives through the
 * SirenButtonListener callbacks and is cached in lampOn and lampEnabled, which every window
 * shares. Each callback then calls refreshAll so that bindView can apply the cached state. A click
 * asks the component's current controller, cast to SirenPresenter, to switch the lamp to the
 * opposite of the cached state.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class AlarmLampButton(component: PlayComponent) :
    BasePlayView<View>(component), SirenButtonListener {

    init {
        setController(this)
    }

    override fun onPlayStateChanged(playing: Boolean, snapshooting: Boolean) {

    }

    override fun onSoundToggled(isSoundOn: Boolean) {

    }

    override fun getOperationId(window: Int): Int {
        return R.id.main_live_alarm_lamp_operation_id
    }

    /**
     * Requests the inverse of the cached lampOn without touching the button; the new look appears
     * only after updateLampStates or setAlarmLampOn reports back. Nothing happens when the current
     * controller is null.
     */
    override fun onClick(window: Int, button: View, cameraInfo: DeviceCameraItem?) {
        button as ImageButton
        val prsenter =
            component.currentController as SirenPresenter?
        prsenter?.switchAlarmLamp(!lampOn)
    }

    override fun inflateView(context: Context, window: Int): View {
        val button = ImageButton(context)
        button.setImageResource(R.drawable.alarm_lamp_selector)
        button.background = null
        return button
    }

    override fun bindView(windowIndex: Int, view: View, cameraInfo: DeviceCameraItem?, windowMode: WindowMode) {
        val button = view as ImageButton

        // The support field is a level, so any value of 1 or more counts as supported.
        if (cameraInfo != null && !cameraInfo.isLocal && !cameraInfo.isShared && (cameraInfo.deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmLamp >= 1) {
            button.visibility = View.VISIBLE
            // An offline camera gets a visible but disabled button, and its activated state is
            // left as it was last bound.
            if (!cameraInfo.isOnline) {
                button.isEnabled = false

                return
            } else {
                button.isEnabled = lampEnabled
                button.isActivated = lampOn
            }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Both values start false, so the button is disabled and shown off until the first update
     * arrives.
     */
    var lampOn: Boolean = false
    var lampEnabled: Boolean = false

    /**
     * 更新警戒灯开启和状态
     */
    override fun updateLampStates(enabled: Boolean, isOn: Boolean) {
        this.lampOn = isOn
        this.lampEnabled = enabled
        refreshAll()
    }

    /**
     * 设置警戒灯开启
     * @param isOn true,开启
     */
    override fun setAlarmLampOn(isOn: Boolean) {
        lampOn = isOn
        refreshAll()
    }
}

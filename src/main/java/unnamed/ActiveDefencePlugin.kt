/*
 * The active defence button on the play toolbar keeps three flags: visible, on, and a mode flag.
 * updateVisibility sets them from the selected camera and the current controller, and the setters
 * the manager calls can overwrite them. isLoading and isChecked both report the same mode flag. A
 * tap goes to the current controller's toggleActiveDefense, but only when that controller is an
 * ActiveDefenseController.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils

/** The manager's components name the active defence button so. */
typealias ActiveDefensePlugin = ActiveDefencePlugin

class ActiveDefencePlugin(private val component: PlayComponent) : ToolbarConfigBase(component),ButtonCallback {
    private var activeDefenceOn = false
    private var activeDefenceMode = false
    private var visible = false

    override fun getLiveFunctionId(): Int = 110174
    override fun getPlaybackFunctionId(): Int = 110431
    override fun getIconId(): Int = R.drawable.ic_opt_active_defens
    override fun getName(): String = "main_live_active_defence"
    override fun isSupported(): Boolean = false

    init {
        bindPlugin(this)
    }

    override fun getNameRes(): Int = R.string.play_view_button_name_active_defence

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean = visible

    override fun setLoading(loading: Boolean) {
        activeDefenceMode = loading
    }

    override fun setActiveDefenceOn(on: Boolean) {
        activeDefenceOn = on
    }

    override fun reload() {
        refresh()
    }

    override fun isLoading(): Boolean = activeDefenceMode

    override fun isActiveDefenseOn(): Boolean = activeDefenceOn

    override fun isChecked(): Boolean = activeDefenceMode

    override fun getPort(): Int = 110264

    /**
     * Shows nothing once the fragment is detached or has no context. A msgRes of zero or less
     * falls back to the generic failure text, so showOperationTip(0) toasts
     * hc_public_operational_fail.
     */
    override fun showOperationTip(msgRes: Int) {
        val context = component.fragment.context
        if (component.fragment.isAdded && context != null && context.resources != null) {
            if (msgRes <= 0) {
                Utils.showToast(context, context.resources.getString(R.string.hc_public_operational_fail))
            } else {
                Utils.showToast(context, context.resources.getString(msgRes))
            }
        }
    }

    /**
     * The button is visible only for cameras that support active defence and whose model is not in
     * the IPC group. It is "on" only when the device is online and the current controller is
     * playing. The mode copies the controller's enabled flag, or false for another controller
     * type. When offline, the mode keeps its last value.
     */
    override fun updateVisibility(deviceCamera: DeviceCameraItem?, windowMode: WindowMode) {
        if (deviceCamera?.supportActiveDefense == true && !DeviceModelGroup.IPC.isBelong(deviceCamera.deviceInfoEx.enumModel)) {
            visible = true
            if (deviceCamera.deviceInfo.isOnline && component.currentController?.isPlaying() == true) {
                activeDefenceOn = true
                activeDefenceMode = (component.currentController as? ActiveDefenseController)?.enabled == true
            } else {
                activeDefenceOn = false
            }
        } else {
            visible = false
        }
    }

    /**
     * The base click handling runs first. The toggle is skipped if the current controller is not
     * an ActiveDefenseController.
     */
    override fun onClick() {
        super.onClick()
        (component.currentController as? ActiveDefenseController)?.toggleActiveDefense()
    }
}

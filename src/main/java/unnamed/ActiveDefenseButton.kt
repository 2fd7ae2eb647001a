/*
 * Puts an image button on the play page that turns active defense on or off through the controller
 * held by the play component. bindView sets visibility, enabled state and selected state from the
 * device and the controller. A click casts the controller to ActiveDefenseController and toggles
 * it. The alarm callbacks then either rebind the views on success or show a toast on failure.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils

class ActiveDefenseButton(component: PlayComponent) : BasePlayView(component), ButtonCallback {
    private val playComponent = component

    init {
        setController(this)
    }

    override fun inflateView(context: Context, position: Int): View {
        val button = ImageButton(context, null)
        button.setImageResource(R.drawable.active_defense_button_selector)
        return button
    }

    override fun bindView(position: Int, v: View, device: DeviceCameraItem?, windowMode: WindowMode) {
        val button = v as ImageButton
        // The button is hidden for a null device, for a device without active defense support, and
        // for any device in the IPC model group. An offline device keeps the button visible but
        // disabled.
        if (device != null && device.supportsActiveDefense() && !DeviceModelGroup.IPC.isBelong(device.deviceInfoEx.getEnumModel())) {
            button.setVisibility(View.VISIBLE)
            if (device.deviceInfo.isOnline()) {
                button.setEnabled(true)

                // The selected state copies the controller's enabled flag. When the controller is
                // not an ActiveDefenseController, the button shows as unselected.
                val defenseController = playComponent.controller as? ActiveDefenseController
                val isOpened = defenseController?.enabled ?: false
                button.setSelected(isOpened)
            } else {
                button.setEnabled(false)
            }
        } else {
            button.setVisibility(View.GONE)
        }
    }

    override fun onButtonClick(position: Int, v: View, device: DeviceCameraItem?) {
        val defenseController = playComponent.controller as? ActiveDefenseController

        defenseController?.toggleActiveDefense()
    }

    override fun onAlarmSuccess() {
        Logger.d("ACT_DEF_BTN", "onAlarmSuccess.")
        bindViews()
    }

    override fun onAlarmFailed(errorCode: Int) {
        Logger.d("ACT_DEF_BTN", "onAlarmFailed.")
        val context = playComponent.fragment.context
        // No toast is shown when the fragment is detached or has no context or resources.
        if (!playComponent.fragment.isAdded || context == null || context.getResources() == null) {
            return
        }
        // A positive errorCode is used directly as a string resource id. Zero or a negative value
        // falls back to the generic failure text.
        if (errorCode <= 0) {
            Utils.showToast(context, context.getResources().getString(R.string.hc_public_operational_fail))
        } else {
            Utils.showToast(context, context.getResources().getString(errorCode))
        }
    }

    override fun getButtonId(position: Int): Int {
        return R.id.main_active_defense_operation_id
    }
}

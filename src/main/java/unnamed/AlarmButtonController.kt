/*
 * Controls the alarm image button in a play window. inflateView builds the button, and bindView
 * decides for each camera whether the button is shown and enabled. onItemClick logs the tap and
 * asks the current controller to refresh its outputs. bindView hides the button for a missing or
 * shared camera and for an alarm-box device. It shows the button for a local camera, and for an
 * NVR or DVR with more than one supported channel. It hides it in every other case.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

class AlarmButtonController(component: PlayComponent) : BasePlayView<View>(component) {
    private val playComponent: PlayComponent
    init {
        playComponent = component
    }

    override fun getOperationId(position: Int): Int {
        return R.id.main_live_alarm_operation_id
    }

    override fun onItemClick(viewType: Int, itemView: View, cameraInfo: DeviceCameraItem?) {
        // Logs event 110028 before acting; the cast expects the ImageButton that inflateView
        // creates.
        CommonHelpers.logButtonEvent(itemView as ImageButton, "button", 110028)
        // With no current controller, the call on the next line is skipped and the tap only logs.
        val currentController = playComponent.currentController
        (currentController as BasePlayHandler?)?.refreshOutputs()
    }

    override fun inflateView(context: Context, viewType: Int): View {
        val button = CommonHelpers.newImageButton(context, "context", context)
        button.setImageResource(R.drawable.live_alarm_selector)
        button.setBackgroundDrawable(null)
        return button
    }

    override fun bindView(
        viewType: Int,
        itemView: View,
        cameraInfo: DeviceCameraItem?,
        windowMode: WindowMode
    ) {
        val button = itemView as ImageButton

        val deviceInfo = cameraInfo?.deviceInfo

        // True only when the camera and its device info exist and the device add type equals 2;
        // any such camera gets the button hidden below.
        val isAlarmbox = if (cameraInfo != null
                && deviceInfo != null
                && deviceInfo.getDeviceAddType() == 2) {
            true
        } else {
            false
        }

        if (cameraInfo == null
                || cameraInfo.isShared
                || DeviceModel.ALARM_BOX == cameraInfo.deviceInfo.getEnumModel()
                || isAlarmbox) {
            button.visibility = View.GONE
            return
        }
        // Local cameras skip the channel check; enabled follows the online flag, so an offline
        // local device shows a greyed-out button.
        if (cameraInfo.isLocal) {
            button.isEnabled = cameraInfo.deviceInfo.isOnline
            button.visibility = View.VISIBLE
            return
        }

        val deviceInfoEx = cameraInfo.deviceInfo as? DeviceInfoEx
        // Device info that is not a DeviceInfoEx counts as 0 channels and so falls through to
        // GONE. For example, a 4-channel NVR shows the button, while a 1-channel NVR or DVR hides
        // it.
        val chanNum = deviceInfoEx?.getSupportChannelNum() ?: 0
        if (((DeviceModel.NVR == cameraInfo.deviceInfo.getEnumModel() || DeviceModel.DVR == cameraInfo.deviceInfo.getEnumModel()) && chanNum > 1)) {
            button.isEnabled = cameraInfo.deviceInfo.isOnline
            button.visibility = View.VISIBLE
            return
        }
        button.visibility = View.GONE
    }
}

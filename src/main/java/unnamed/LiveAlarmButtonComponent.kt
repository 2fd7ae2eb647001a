/*
 * Drives the alarm-operation button in the live-play capture bar. updateView decides visibility
 * and enabled state from the camera info, and bindView logs the click and asks the live-play
 * feature to show the alarm operation.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton

import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

internal class LiveAlarmButtonComponent(component: LivePlayComponent) :
    AbstractCaptureButtonPage<ImageButton>(component) {
    val livePlayComponent: LivePlayComponent = component

    override fun getViewId(i: Int) = R.id.main_live_alarm_operation_id

    override fun createView(context: Context, i: Int): ImageButton =
        ImageButton(context).apply {
            setImageResource(R.drawable.live_alarm_selector)
            setBackgroundDrawable(null)
        }

    override fun updateView(i: Int, button: ImageButton, cameraInfo: DeviceCameraInfo?, windowMode: WindowMode) {
        // && binds tighter than ||, so the button hides for a missing camera, a shared camera, or
        // an IPC that is not added; an added IPC stays visible.
        if (cameraInfo == null ||
            cameraInfo.isShared ||
            cameraInfo.deviceInfo.enumModel == DeviceModel.IPC && !cameraInfo.isDeviceAdd
        ) {
            button.visibility = View.GONE
        } else {
            // A visible button is enabled only while the device is online.
            button.isEnabled = cameraInfo.deviceInfo.isOnline
            button.visibility = View.VISIBLE
        }
    }

    override fun bindView(i: Int, button: ImageButton, cameraInfo: DeviceCameraInfo?) {
        // 110028 is the event id passed to the button logger.
        CommonHelpers.logButtonEvent(button, "button", 110028)
        (livePlayComponent.feature as LivePlayFeature?)?.showAlarmOperation(true)
    }
}

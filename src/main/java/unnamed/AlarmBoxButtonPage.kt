/*
 * Provides the alarm-box button on the play page. The button is shown only for a device that
 * supports alarm output and whose model is ALARM_BOX, and it is enabled only while that device is
 * online. A click logs the button event and asks the current play controller to refresh its
 * outputs.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.DeviceInfo

class AlarmBoxButtonPage(component: PlayComponent) : BasePlayView<View>(
    component
), PlayStateHolder {
    init {
        // Registers this page as its own controller item, so it receives state callbacks from the
        // component.
        setController(this)
    }

    override fun onRefreshRequested() {
        (component as BasePlayComponent).refreshPlay()
    }

    public override fun onStateChanged(index: Int, enabled: Boolean) {
    }

    override fun getLayoutId(index: Int): Int {
        return R.id.main_live_alarm_output_operation_id
    }

    override fun onClick(index: Int, view: View, deviceCameraItem: DeviceCameraItem?) {
        // Logs the click under a fixed button event id; the cast assumes the view came from
        // inflateView, which makes an ImageButton.
        CommonHelpers.logButtonEvent(
            view as ImageButton,
            "button",
            110028
        )
        // When the component has no current controller, the click only logs.
        val handler = this.component.currentController as BasePlayHandler?
        handler?.refreshOutputs()
    }

    public override fun inflateView(context: Context, index: Int): View {
        val createView = CommonHelpers.newImageButton(context, "context", context)
        createView.setImageResource(R.drawable.live_alarm_selector)
        // Clears the background so only the alarm icon selector is drawn.
        createView.setBackgroundDrawable(null)
        return createView
    }

    public override fun bindView(
        index: Int, view: View, deviceCameraItem: DeviceCameraItem?,
        windowMode: WindowMode
    ) {
        val button = view as ImageButton
        val deviceInfo: DeviceInfo? = deviceCameraItem?.deviceInfoEx?.getDeviceInfoExt()?.deviceInfo
        // Any missing link in the chain from camera item to device info hides the button, as does
        // a device without alarm output or a model other than ALARM_BOX.
        if (deviceCameraItem == null || deviceInfo == null || !deviceCameraItem.supportsAlarmOutput() || DeviceModel.getDeviceModel(
                deviceInfo
            ) != DeviceModel.ALARM_BOX
        ) {
            button.visibility = View.GONE
            return
        }
        // A visible button stays disabled while the device is offline.
        button.isEnabled = deviceCameraItem.deviceInfo.isOnline
        button.visibility = View.VISIBLE
    }

}

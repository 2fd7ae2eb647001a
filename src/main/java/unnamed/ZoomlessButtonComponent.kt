/*
 * Shows up to two door-unlock buttons on the play view. createView gives each index its own
 * selector icon. updateButton decides visibility from unlock support and the lock count, and
 * enables a button only when the device is online. onButtonClick logs a per-index button event,
 * then asks the current controller, taken as a DoorUnlockPresenter, to open the door with that
 * index and the camera's channel number.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.yslog.YsLog

class ZoomlessButtonComponent(component: PlayComponent) : PlayComponentViewHolder(component) {
    private val playComponent: PlayComponent = component

    override val buttonCount: Int
        get() = 2

    override fun createView(context: Context, index: Int): View {
        val imageButton = CommonHelpers.newImageButton(context, "context", context)
        if (index == 0) {
            imageButton.setImageResource(R.drawable.unlock_1_selector)
        } else {
            imageButton.setImageResource(R.drawable.unlock_2_selector)
        }
        // Clears the default button background so only the selector drawable shows.
        imageButton.setBackgroundDrawable(null)
        return imageButton
    }

    override fun updateButton(index: Int, view: View, playSource: PlaySource?) {
        val imageButton = view as ImageButton
        val playInfo = playSource?.playInfo
        if (playInfo != null && playInfo.canUnlock()) {
            // lockNum 0 hides both, 1 shows only index 0, and any other value shows both; e.g.
            // lockNum 1 at index 1 gives GONE.
            when (playInfo.cameraInfoEx.lockNum) {
                0 -> imageButton.visibility = View.GONE
                1 -> imageButton.visibility = if (index == 0) View.VISIBLE else View.GONE
                else -> imageButton.visibility = View.VISIBLE
            }
        } else {
            imageButton.visibility = View.GONE
        }
        // Enabled state is set apart from visibility; a null playInfo or an offline device
        // disables the button.
        imageButton.isEnabled = (playInfo?.isOnline ?: false)
    }

    override fun getButtonIconRes(index: Int): Int {
        // Returns a view id per index, not a drawable.
        return if (index == 0) R.id.lock_operation_button_1 else R.id.lock_operation_button_2
    }

    override fun onButtonClick(index: Int, view: View, playSource: PlaySource) {
        view as ImageButton
        YsLog.log(AppBtnEvent(
                if (index == 0)
                    110033
                else
                    110034
        ))


        val playInfo: DeviceCameraItem? = playSource.playInfo
        val deviceInfo: DeviceInfoExt? = playInfo?.deviceInfoEx?.deviceInfoExt
        // With no device info nothing is opened; a null controller skips the call as well.
        if (deviceInfo != null) {
            (playComponent.currentController as DoorUnlockPresenter?)?.openDoor(index, deviceInfo, playInfo!!.cameraInfo.channelNo)
        }

    }

}

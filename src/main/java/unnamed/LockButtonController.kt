/*
 * Drives two unlock buttons on the play view, told apart by type: 0 is the first button and any
 * other value the second. createButton and getButtonLayoutRes choose the image and layout for each
 * type. updateButtonVisibility shows the buttons according to the camera's lock count and enables
 * them only while the camera is online. A click logs a button event and asks the component's
 * current LockController to unlock that lock for the camera's channel.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog
import unnamed.R.drawable.unlock_1_selector
import unnamed.R.drawable.unlock_2_selector
import unnamed.ViewIds.lock_operation_button_1
import unnamed.ViewIds.lock_operation_button_2

class LockButtonController(val component: PlayComponent) : ButtonControllerBase(component) {

    override fun createButton(context: Context, type: Int): View? {
        // The image is chosen per type and the background is cleared, so only the selector
        // drawable shows.
        val button = CommonHelpers.newImageButton(context, "context", context)
        button.setImageResource(
            if (type == 0) {
                unlock_1_selector
            } else {
                unlock_2_selector
            }
        )
        button.setBackgroundDrawable(null)
        return button
    }

    override fun onButtonClick(
        type: Int,
        button: View,
        cameraController: DeviceCameraInfo
    ) {
        val imageButton = button as ImageButton
        // Each button type logs its own event code.
        YsLog.log(
            AppBtnEvent(if (type == 0) 110033 else 110034)
        )
        val cameraObj = cameraController.deviceInfoEx.getDeviceInfoExt()
        // Unlock runs only when the extended device info exists and the current controller is a
        // LockController; otherwise the click does nothing beyond logging.
        cameraObj?.let {
            val livePlayComponent = component.currentController as LockController?
            livePlayComponent?.unlock(
                type,
                it,
                cameraController.cameraInfo.getChannelNo()
            )
        }
    }

    override fun updateButtonVisibility(
        type: Int,
        button: View,
        cameraController: DeviceCameraInfo?
    ) {
        val imageButton = button as ImageButton
        // The lock count decides visibility. At 0 both buttons are hidden, at 1 only the type 0
        // button shows, and at any other count, for example 2, both show. Cameras without unlock
        // support, or a null camera, hide both.
        if (cameraController?.supportsUnlock() == true) {
            val needsSecondUnlock = cameraController.cameraInfoEx.getLockNum()
            if (needsSecondUnlock != 0) {
                if (needsSecondUnlock != 1) {
                    imageButton.visibility = View.VISIBLE
                } else {
                    imageButton.visibility = if (type == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else {
                imageButton.visibility = View.GONE
            }
        } else {
            imageButton.visibility = View.GONE
        }
        // A null camera counts as offline, so the button is disabled.
        imageButton.isEnabled = cameraController?.isOnline == true
    }

    override fun getButtonLayoutRes(type: Int): Int {
        return if (type == 0) {
            lock_operation_button_1
        } else {
            lock_operation_button_2
        }
    }

    override fun getButtonCount(): Int = 2
}

package unnamed

import android.view.View
import android.widget.ImageButton

/**
 * The answer to a recorder's index of a channel ([DeviceDevIndexManager.getDevIndex]) for the
 * older live page's audio alarm button: with an index the controller asks the camera through the
 * recorder ([WhiteLightAlarmController.sessionToken]) whether it has an audio alarm; without one
 * the button stays hidden.
 */
class DevIndexCallback(
    private val button: ImageButton,
    private val controller: WhiteLightAlarmController,
    private val component: AlarmSirenButtonComponent,
    private val item: DeviceCameraItem
) : (String?) -> Unit {
    override fun invoke(devIndex: String?) {
        if (devIndex.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        controller.sessionToken = devIndex
        component.updateButtonVisibility(button, item)
    }
}

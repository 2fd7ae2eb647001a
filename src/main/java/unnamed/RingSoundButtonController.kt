/*
 * Base for the ring-call sound toggle button, using the component's current controller to read and
 * store the sound state. A click marks the controller as user-operated, stops the fragment's
 * ringtone, flips the stored sound state and swaps the icon to match. updateButtonState hides the
 * button for one hangup reason and otherwise sets its enabled state and icon from the camera and
 * controller.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import unnamed.R.drawable.ring_sound_off_selector
import unnamed.R.drawable.ring_sound_selector

abstract class RingSoundButtonController(ringSoundComponent: RingSoundComponent) :
    RingButtonControllerBase(ringSoundComponent) {

    override fun getIconRes(type: Int): Int {
        return ring_sound_selector
    }

    override fun onButtonClick(
        type: Int,
        button: ImageButton,
        cameraController: DeviceCameraInfo?
    ) {
        // The base click handling runs before the sound state changes.
        super.onButtonClick(type, button, cameraController)

        val component = component
        val ringSoundController = component.currentController as RingSoundController?
        val fragment = component.getFragment() as RingLivePlayFragment

        // Marked even when the controller is not a RingSoundController, because the safe call
        // simply skips.
        ringSoundController?.userOperated = true

        // The ringtone stops on every click, whatever the sound state.
        fragment.stopRingtone()

        ringSoundController?.let {
            // The icon is chosen from the state read back after setSoundOn, so it reflects what
            // the controller stored.
            val soundOn = !it.isRingSoundOn()
            it.ringSoundState.setSoundOn(soundOn)
            button.apply {
                if (it.isRingSoundOn()) {
                    setImageResource(ring_sound_selector)
                } else {
                    setImageResource(ring_sound_off_selector)
                }
            }
        }
    }

    fun updateButtonState(
        type: Int,
        button: ImageButton,
        cameraController: DeviceCameraInfo?,
        windowMode: WindowMode
    ) {
        val fragment = component.getFragment() as RingLivePlayFragment
        // A hangup reason of 3 hides the button, and any other value shows it.
        if (fragment.hangupReason == 3) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }

        // With no camera, the button is disabled and shows the sound-on icon.
        if (cameraController == null) {
            button.setImageResource(ring_sound_selector)
            button.isEnabled = false
        } else {
            button.isEnabled = true

            val ringSoundController =
                component.currentController as RingSoundControllerBase?
            button.apply {
                // A missing controller falls into the sound-off icon.
                if (ringSoundController?.isRingSoundOn() == true) {
                    setImageResource(ring_sound_selector)
                } else {
                    setImageResource(ring_sound_off_selector)
                }
            }
        }
    }
}

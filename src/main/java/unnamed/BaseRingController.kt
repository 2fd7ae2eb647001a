package unnamed

import android.view.View
import android.widget.ImageButton

/**
 * A call button of the ring page (answer, refuse, play, alarm light) for its [component]: the view it
 * is ([getButtonId]), the icon it shows, and what a tap on it does ([bindView], [bindButton]: the
 * icon is shown; the subclasses act on the call).
 */
abstract class BaseRingController(val component: PlayComponent) {

    /** The icon of the button at [botBtn]. */
    open fun getSelectorRes(botBtn: Int): Int = getLabelRes(botBtn)

    /** The icon (or, for the alarm light's button, which finds its view by it, the id) under the alarm light's name. */
    open fun getLabelRes(i: Int): Int = 0

    /** The id of the button at [position] in the page's layout. */
    open fun getButtonId(position: Int): Int = View.NO_ID

    open fun bindButton(botBtn: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {
        button.setImageResource(getSelectorRes(botBtn))
    }

    open fun bindView(position: Int, imageButton: View, cameraInfo: DeviceCameraInfo?) {
        if (imageButton is ImageButton && cameraInfo != null) {
            bindButton(position, imageButton, cameraInfo)
        }
    }

    /** A tap on the button, under the alarm light's name. */
    open fun updateButtonState(i: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {}

    /** Draws the button from the channel's state, under the alarm light's name. */
    open fun onBind(position: Int, itemView: View, data: DeviceCameraInfo?) {}

    /** The icon, a tap and a drawing of the button, under the speaker switch's names. */
    open fun getButtonIcon(iconType: Int): Int = getSelectorRes(iconType)

    open fun onButtonClick(iconType: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {}

    open fun onBindButton(iconType: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo?) {}
}

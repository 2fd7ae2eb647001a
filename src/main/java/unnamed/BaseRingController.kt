package unnamed

import android.view.View
import android.widget.ImageButton

/**
 * A call button of the ring page (answer, refuse, alarm light) for its [component]: the view it
 * is ([getButtonId]), the icon it shows, and what a tap on it does ([bindView], [bindButton]: the
 * icon is shown; the subclasses act on the call).
 */
abstract class BaseRingController(val component: PlayComponent) {

    /** The icon of the button at [botBtn]. */
    abstract fun getSelectorRes(botBtn: Int): Int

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
}

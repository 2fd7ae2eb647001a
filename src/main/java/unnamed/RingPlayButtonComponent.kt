/*
 * Sets up the play button of a ring page. Every sub-index maps to the play_btn view, which
 * receives the base setup and is then hidden unless the activity requested portrait orientation.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton

open class RingPlayButtonComponent(ringPlayComponent: RingPlayComponent) : RingBaseButtonComponent(ringPlayComponent) {
    override fun getButtonId(indexOfSub: Int): Int  = R.id.play_btn

    override fun initButton(indexOfSub: Int, childGroup: View, cameraInfo: DeviceCameraInfo?) {
        val imageButton = childGroup as ImageButton

        super.setupButton(indexOfSub, imageButton, cameraInfo)
        // A null activity, or any other orientation value including unspecified, counts as not
        // portrait, so the button is hidden.
        val isPortrait =   playComponent.fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (!isPortrait) {
            imageButton.visibility = View.GONE
        }
    }
}

/*
 * Maps the sensor's angle, in degrees, to the orientation the page's activity requests.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * Turns a playback page with the phone: held sideways it shows landscape, held upright portrait.
 */
class PlaybackOrientationListener(private val fragment: PlayFragment, context: Context?) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        val activity = fragment.activity ?: return
        val wanted = when {
            // Within 30 degrees of either side (60–120 or 240–300), sensor landscape is picked, so
            // the phone may be turned either way.
            orientation in 60..120 || orientation in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Within 30 degrees of upright gives portrait; angles between the two bands keep the
            // current orientation.
            orientation <= 30 || orientation >= 330 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> return
        }
        // Set only on a change, since this runs on every sensor tick.
        if (activity.requestedOrientation != wanted) {
            activity.requestedOrientation = wanted
        }
    }
}

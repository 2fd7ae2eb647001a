package unnamed

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity

/**
 * Frees the screen of the live page to follow the sensor again once the phone is held the way a
 * button turned it: after switchToLandscape when the phone is turned to landscape, after
 * switchToPortrait when it is turned upright.
 */
class MainPlayOrientationListener(private val activity: MainPlayActivity) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        val landscape = orientation in 60..120 || orientation in 240..300
        val portrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        if (activity.landscapeLocked && landscape) {
            activity.landscapeLocked = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (activity.reverseLandscapeLocked && portrait) {
            activity.reverseLandscapeLocked = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}

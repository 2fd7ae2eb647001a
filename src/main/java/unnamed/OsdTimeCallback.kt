package unnamed

import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import java.util.Calendar

/**
 * Hands the time read from the picture to the time-bar page as its own change, so its parts show
 * it and no seek follows.
 */
class OsdTimeCallback(private val fragment: TabPlaybackMainBaseFragment) : (Calendar) -> Unit {
    override fun invoke(time: Calendar) {
        if (fragment.isAdded) {
            fragment.onTimeChanged(time, fragment)
        }
    }
}

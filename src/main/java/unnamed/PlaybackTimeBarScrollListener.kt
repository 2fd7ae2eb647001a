package unnamed

import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeComponentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import java.util.Calendar

/**
 * Forwards playback time bar callbacks to the portrait fragment's static helpers.
 */
class PlaybackTimeBarScrollListener(
        val fragment : MainPlaybackTimeBarPortraitFragment
) : TabPlaybackMainBaseFragment.PlaybackCallback {

    override fun onPlaybackTimeChanged(scrollTime : Calendar) {
        Logger2.logDebug("Scroll", "SegmentLine onScroll call back > ${scrollTime.time}")
        val componentFragment: PlaybackTimeComponentFragment? =
                MainPlaybackTimeBarPortraitFragment.getTimeComponentHolder(fragment).timeComponentFragment
        // Only a label component can show the scroll time. A null or different component skips the
        // update without error.
        val labelFragment = componentFragment as? PlaybackTimeLabelFragment
        // The time is shown relative to the current time config's zero point.
        labelFragment?.showScrollTime(scrollTime, fragment.currentTimeConfig()
                        .timeZero)
    }

    override fun onPlaybackStarted() {
        MainPlaybackTimeBarPortraitFragment.handlePlaybackStarted(fragment, 1000L)
    }

    override fun onPlaybackStopped() {
        MainPlaybackTimeBarPortraitFragment.handlePlaybackStopped(fragment)
    }
}

/*
 * Bridges time-bar playback events to the portrait time-bar fragment. Scroll positions go to its
 * time label, and start and stop events start or cancel its tick.
 */
package unnamed

import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeComponentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import java.util.Calendar

class PlaybackTimeBarScrollListener(
        val fragment : MainPlaybackTimeBarPortraitFragment
) : TabPlaybackMainBaseFragment.PlaybackCallback {

    override fun onPlaybackTimeChanged(scrollTime : Calendar) {
        Logger2.logDebug("Scroll", "SegmentLine onScroll call back > ${scrollTime.time}")
        val componentFragment: PlaybackTimeComponentFragment? =
                MainPlaybackTimeBarPortraitFragment.getTimeLabelHolder(fragment).fragment
        // The label is only updated when the holder currently contains a
        // PlaybackTimeLabelFragment. Any other component, or none, makes the callback a no-op
        // after logging.
        val labelFragment = componentFragment as? PlaybackTimeLabelFragment
        labelFragment?.onPlayTimeChanged(scrollTime, fragment)
    }

    override fun onPlaybackStarted() {
        // Schedules the fragment's tick with a 1000 ms delay.
        fragment.scheduleTick(1000L)
    }

    override fun onPlaybackStopped() {
        fragment.cancelTick()
    }
}

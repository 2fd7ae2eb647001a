/*
 * Relays playback events from the main playback fragment to the time-bar fragments. When playback
 * starts, a message is posted to the landscape fragment after 1000 ms. When it stops, that
 * fragment refreshes at once. Each time change is logged and passed to the label fragment together
 * with the time-line fragment.
 */
package unnamed

import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarLandFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import java.util.Calendar

class TimeBarScrollListener2(
    private val labelFragment: PlaybackTimeLabelFragment,
    private val timeLineFragment: PlaybackTimeLineFragment,
    private val landFragment: MainPlaybackTimeBarLandFragment
) : TabPlaybackMainBaseFragment.PlaybackCallback {
    override fun onPlaybackStarted() {
        // Only the delay, 1000 ms, is chosen here. What the posted message does belongs to the
        // landscape fragment.
        MainPlaybackTimeBarLandFragment.postDelayedMessage(landFragment, 1000L)
    }

    override fun onPlaybackStopped() {
        MainPlaybackTimeBarLandFragment.refreshPlayback(landFragment)
    }

    override fun onPlaybackTimeChanged(calendar: Calendar) {
        Logger2.logDebug("Scroll", "TimeLine onScroll call back > " + calendar.time)
        labelFragment.onTimeChanged(calendar, timeLineFragment)
    }
}

/*
 * Reacts to playback events from the portrait playback page. Starting playback schedules a tick of
 * 1000L on the fragment, and stopping cancels it. Each timeline scroll is logged and forwarded to
 * the time-label component so that it can show the scrolled-to time.
 */
package unnamed

import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainPortraitFragment
import java.util.Calendar

internal class PlaybackScrollListener2(private val fragment: TabPlaybackMainPortraitFragment) :
    TabPlaybackMainBaseFragment.PlaybackCallback {

    override fun onPlaybackStarted() {
        fragment.scheduleTick(1000L)
    }

    override fun onPlaybackStopped() {
        fragment.cancelTick()
    }

    override fun onPlaybackTimeChanged(scrollTime: Calendar) {
        Logger2.logDebug("Scroll", "TimeLine onScroll call back > " + scrollTime.time)
        // 1.Update the time label during rolling.
        val label = TabPlaybackMainPortraitFragment.timeLabelHolderOf(fragment).componentFragment
        // The label slot may hold another fragment type or nothing at all; in that case the update
        // is skipped instead of failing a cast.
        val playbackTimeLabelFragment =
            if (label is PlaybackTimeLabelFragment) label else null

        // The current time bar value is passed along with the scrolled time.
        playbackTimeLabelFragment?.onCalendarSelected(scrollTime, fragment.timeBarHolder.value)
    }
}

package unnamed

import java.util.Calendar

/**
 * A part of the playback time-bar page. The page and its sub-components tell each other of the
 * play time: a time one of them picks goes to the page, which seeks and hands it to the others.
 */
interface PlaybackComponent {
    /** The play time to show; [trigger] is the part that reported it. */
    fun onPlayTimeChanged(time: Calendar, trigger: Any) {}

    /** A time handed on by the page; by default shown like a play time. */
    fun onTimeChanged(time: Calendar, trigger: Any) {
        onPlayTimeChanged(time, trigger)
    }

    fun onSeekRequested(startTime: Calendar, trigger: Any) {}

    /** The day picked on the page's calendar. */
    fun onDateSelected(time: Calendar, trigger: Any) {}

    fun onPlaybackStarted() {}

    fun onPlaybackStopped() {}

    fun stopTick() {}
}

/*
 * Links scrolling of the cloud-segment list to playback in PlaybackCloudSegmentFragment. While a
 * scroll is pending, each scroll step reports the time under the list's centre to the listener.
 * When the list comes to rest, playback is synced to that time and started again.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCloudSegmentFragment
import java.util.Calendar

class PlaybackCloudSegmentScrollListener(private val fragment: PlaybackCloudSegmentFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Logger2.logDebug("onScrollStateChanged", "recyclerView newState $newState")
        when(newState){
            RecyclerView.SCROLL_STATE_IDLE -> {
                // initialized is false once the list is idle and true while it moves; the two
                // branches set it to opposite values.
                fragment.initialized=false
                if(fragment.scrollPending){
                    // scrollPending is cleared first, so the centre time is applied only once for
                    // each settled scroll.
                    fragment.scrollPending=false
                    val timeAtCenter = fragment.getTimeAtCenter(recyclerView)
                    fragment.syncToTime(timeAtCenter)
                    val calendarDate = Calendar.getInstance()
                    calendarDate.timeInMillis=timeAtCenter
                    fragment.notifyTimeChanged(calendarDate)
                }
                fragment.listener?.onPlaybackStarted()
            }
            else -> {
                // Any state other than idle, whether dragging or settling, stops playback.
                fragment.listener?.onPlaybackStopped()
                fragment.initialized=true

            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        Logger2.logDebug("onScrolled", "recyclerView dx $dx dy $dy  ")
        if(fragment.scrollPending){
            val timeAtCenter = fragment.getTimeAtCenter(recyclerView)
            val calendarDate = Calendar.getInstance()
            calendarDate.timeInMillis=timeAtCenter
            fragment.listener?.onPlaybackTimeChanged(calendarDate)
        }
    }
}

package unnamed

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCloudSegmentFragment

/** Marks a scroll of the cloud segment strip as the user's, so its end picks the time played. */
class SegmentItemTouchListener(context: Context, private val fragment: PlaybackCloudSegmentFragment) :
    RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE) {
            fragment.scrollPending = true
        }
        return false
    }
}

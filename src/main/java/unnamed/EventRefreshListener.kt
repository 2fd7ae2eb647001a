package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.EventPlayBackFragment

/** The event list's pulls under event playback: from the start it reloads the first page, at the end it loads the next. */
class EventRefreshListener(private val fragment: EventPlayBackFragment) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<RecyclerView>, fromStart: Boolean) {
        fragment.updateEventList(fromStart)
    }
}

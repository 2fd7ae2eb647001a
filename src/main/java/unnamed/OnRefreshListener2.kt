package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment

/** The event list's pulls: from the start it reloads the first page, at the end it loads the next (page 2 on). */
class OnRefreshListener2(private val fragment: EventMessageListFragment) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<RecyclerView>, fromStart: Boolean) {
        if (fromStart) {
            fragment.reloadMessages()
        } else {
            fragment.presenter?.loadMessageList(2, fragment.filterFragment?.filterList)
        }
    }
}

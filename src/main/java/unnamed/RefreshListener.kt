package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment

/** The calling list's pulls: from the start it reloads the first page, at the end it loads the next. */
class RefreshListener(private val fragment: CallingMessageListFragment) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<RecyclerView>, fromStart: Boolean) {
        if (fromStart) {
            fragment.refreshList()
        } else {
            fragment.callingPresenter.loadCallingList(2, fragment.filterFragment?.filterList)
        }
    }
}

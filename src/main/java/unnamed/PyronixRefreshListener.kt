package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListFragment

/** Pulling the alarm host messages down reloads the first page; pulling up loads the next. */
class PyronixRefreshListener(private val fragment: PyronixMessageListFragment) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<RecyclerView>, fromStart: Boolean) {
        if (fromStart) fragment.mMessagePresenter.loadPage(1) else fragment.mMessagePresenter.loadMore()
    }
}

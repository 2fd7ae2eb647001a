/*
 * Pull-state listener for a RecyclerView pull-to-refresh view that ignores every pull event,
 * because onPullEvent has an empty body.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class PullToRefreshStateListener : PullToRefreshListener<RecyclerView> {
    override fun onPullEvent(refreshView: PullToRefreshBase<RecyclerView>, state: IPullToRefresh.State, direction: IPullToRefresh.Mode) {
    }

}

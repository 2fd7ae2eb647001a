package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/** Hears each change of a pull-to-refresh view's pull state, with the direction pulled. */
interface PullToRefreshListener<V : android.view.View> {
    fun onPullEvent(refreshView: PullToRefreshBase<V>, state: IPullToRefresh.State, direction: IPullToRefresh.Mode)
}

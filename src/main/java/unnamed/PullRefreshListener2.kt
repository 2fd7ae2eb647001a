/*
 * Wraps a pull-to-refresh callback as a Kotlin function value that forwards the direction flag to
 * VisMessageListFragment.onPullRefresh for its fragment, ignoring the refresh view.
 */
package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.liveplay.vis.component.message.page.VisMessageListFragment

class PullRefreshListener2
(val own: VisMessageListFragment) : (PullToRefreshBase<*>, Boolean) -> Unit {
    override operator fun invoke(pullToRefreshBase: PullToRefreshBase<*>,
                    isForward: Boolean) {
        VisMessageListFragment.onPullRefresh(own, isForward)
    }
}

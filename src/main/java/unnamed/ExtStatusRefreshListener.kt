package unnamed

import com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class ExtStatusRefreshListener(val activity: BaseExtStatusActivity) : Function2<PullToRefreshBase<*>, Boolean, Unit> {
    override fun invoke(p1: PullToRefreshBase<*>, p2: Boolean) {
        // Refreshes only when the flag is true; false does nothing.
        if (p2) {
            activity.refreshUi()
        }
    }
}

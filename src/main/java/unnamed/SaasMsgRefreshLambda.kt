package unnamed

import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Pull-to-refresh callback for the SaaS message detail screen; the pulled view is ignored.
 */
class SaasMsgRefreshLambda(val activity: SaasMsgDetailActivity) :
    (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(refreshView: PullToRefreshBase<*>, fromStart: Boolean) {
        // Only the boolean fromStart is passed on to the activity's status request.
        activity.requestMoveDeviceStatus(fromStart)
    }
}

package unnamed

import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Pull-to-refresh callback for the SaaS message detail screen; the pulled view p1 is ignored.
 */
class SaasMsgRefreshLambda(val activity: SaasMsgDetailActivity) :
    (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(p1: PullToRefreshBase<*>, p2: Boolean) {
        // Only the boolean p2 is passed on to the activity's status request.
        activity.requestMoveDeviceStatus(p2)
    }
}

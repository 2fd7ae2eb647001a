/*
 * Pull-to-refresh callback that refreshes the activity's UI only when fromStart is true; pulls
 * from the other end are ignored.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class ExtStatusRefreshListener(val activity: BaseExtStatusActivity) : Function2<PullToRefreshBase<*>, Boolean, Unit> {
    override fun invoke(refreshView: PullToRefreshBase<*>, fromStart: Boolean) {
        if (fromStart) {
            activity.refreshUi()
        }
    }
}

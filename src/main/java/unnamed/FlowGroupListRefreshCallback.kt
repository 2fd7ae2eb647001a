/*
 * Ignores both refresh arguments and calls loadGroupList(false) on the activity, whichever
 * direction was pulled.
 */
package unnamed

import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class FlowGroupListRefreshCallback(
    private val activity: FlowGroupListActivity
) : Function2<PullToRefreshBase<*>, Boolean, Unit> {
    override fun invoke(refreshView: PullToRefreshBase<*>, isPull2End: Boolean) {
        activity.loadGroupList(false)
    }
}

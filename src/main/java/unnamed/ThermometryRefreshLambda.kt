package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.thermometry.message.ThermometryMessageListActivity

class ThermometryRefreshLambda(val activity: ThermometryMessageListActivity) :
    (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(refreshView: PullToRefreshBase<*>, fromStart: Boolean) {
        // When fromStart is true the list is cleared and reloaded from an empty offset.
        if (fromStart) {
            activity.items.clear()
            activity.request.offset = ""
        } else {
            // Otherwise paging continues after the last loaded item, so items must not be empty
            // here.
            activity.request.offset = activity.items.last().id
        }

        ThermometryMessageListActivity.loadMessages(activity, false)
    }
}

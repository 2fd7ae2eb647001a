/*
 * Runs on pull-to-refresh of the service message list. A refresh clears
 * MessageCountHelper.lastCount, hides the unread message layout and loads with 0. The other
 * direction loads with msgTempApi's unread count, or with 0 when that API is null.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.service.ServiceMessageListFragment

class ServiceRefreshHandler(val fragment: ServiceMessageListFragment): (PullToRefreshBase<*>, Boolean) -> Unit{
    public override operator fun invoke(refreshView: PullToRefreshBase<*>, isRefresh: Boolean) {
        if (isRefresh) {
            MessageCountHelper.lastCount = 0
            fragment.view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.setVisibility(View.GONE)
            fragment.servicePresenter.loadMessages(fragment.selectAll, 0)
        } else {
            fragment.servicePresenter.loadMessages(fragment.selectAll, fragment.msgTempApi?.getUnreadCount() ?: 0)
        }
    }
}

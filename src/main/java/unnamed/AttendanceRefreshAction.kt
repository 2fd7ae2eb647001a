/*
 * Pull-to-refresh callback for the attendance check-in screen: it passes isFresh to the fragment's
 * refreshData, then finds the pull scroll view and ends its refresh state.
 */
package unnamed

import com.hikvision.hikconnect.entrance.main.attend.checkin.AttendanceCheckInFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView

class AttendanceRefreshAction(val fragment: AttendanceCheckInFragment) : (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<*>, isFresh: Boolean) {
        Logger2.d(AttendanceCheckInFragment.TAG, "isFresh：$isFresh")
        fragment.refreshData(isFresh)
        // If the fragment has no view, the lookup yields null and onRefreshComplete is skipped.
        val scrollView = fragment.view?.findViewById<PullToRefreshScrollView>(R.id.pull_sv_attendance)
        scrollView?.onRefreshComplete()
    }
}

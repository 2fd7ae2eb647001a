package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment

/** A pull down on the device exception log reloads its first page; a pull up loads the next. */
internal class ExceptionLogRefreshListener(private val fragment: DeviceExceptionLogListFragment) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(refreshView: PullToRefreshBase<RecyclerView>, isHeader: Boolean) {
        fragment.presenter?.loadLogs(isHeader, fragment.serialNumbers)
    }
}

package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/** A pull on the peripheral upgrade page reloads its list from the first page. */
class UpgradeRefreshListener(private val activity: DeviceUpgradeActivity) :
    (PullToRefreshBase<RecyclerView>, Boolean) -> Unit {
    override fun invoke(view: PullToRefreshBase<RecyclerView>, fromStart: Boolean) {
        activity.presenter.loadPage(1)
    }
}

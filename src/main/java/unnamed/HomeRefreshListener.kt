package unnamed

import androidx.core.widget.NestedScrollView
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * A pull on the panel home reloads what the pending refresh type names.
 */
class HomeRefreshListener(private val activity: Axiom2MainActivity) : (PullToRefreshBase<NestedScrollView>, Boolean) -> Unit {
    override fun invoke(refreshView: PullToRefreshBase<NestedScrollView>, isHeader: Boolean) {
        activity.getPresenter().loadData(false, activity.refreshType)
    }
}

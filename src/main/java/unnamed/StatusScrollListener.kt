package unnamed

import com.hikvision.hikconnect.axiom2.main.StatusFragment
import com.hikvision.hikconnect.axiom2.widget.ObservableNestedScrollView

/**
 * Pull to refresh works on the status page only while it is scrolled to the top.
 */
class StatusScrollListener(private val fragment: StatusFragment) : ObservableNestedScrollView.ScrollListener {
    override fun onScrollChanged(scrollY: Int) {
        fragment.autoRefresh = scrollY <= 0
        fragment.mainView?.setPullToRefreshEnabled(fragment.autoRefresh)
    }
}

/*
 * When the list stops scrolling, turns on auto-refresh and pull-to-refresh only if the list is at
 * the top, meaning it cannot scroll further up.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.main.SubsysFragment

class SubsysScrollListener(private val fragment: SubsysFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.autoRefresh = !rv.canScrollVertically(-1)

            fragment.mainView?.setPullToRefreshEnabled(fragment.autoRefresh)
        }
    }
}

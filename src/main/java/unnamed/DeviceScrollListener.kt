package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.main.DeviceFragment

/**
 * Pull to refresh works on the device page only while its list rests at the top.
 */
class DeviceScrollListener(private val fragment: DeviceFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.autoRefresh = !rv.canScrollVertically(-1)
            fragment.mainView?.setPullToRefreshEnabled(fragment.autoRefresh)
        }
    }
}

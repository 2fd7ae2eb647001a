package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshNestedScrollView

/**
 * The panel home's tabs follow its pages; pull to refresh follows the page shown.
 */
class HomePageChangeCallback(private val activity: Axiom2MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.setTab(position)
        val page = activity.homeAdapter?.fragments?.getOrNull(position)
        activity.findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setCanPullToRefresh(page?.autoRefresh ?: true)
    }
}

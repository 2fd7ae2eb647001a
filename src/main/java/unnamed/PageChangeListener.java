/*
 * On each ViewPager2 page change, tells the home fragment which page was selected and sets whether
 * its scroll view allows pull-to-refresh from that page fragment's autoRefresh flag.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment;
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment;
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshNestedScrollView;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AXProHomeFragment fragment;

    public PageChangeListener(AXProHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        AXProHomeFragment.onHomePageSelected(this.fragment, position);
        View rootView = this.fragment.getView();
        PullToRefreshNestedScrollView scrollView = (PullToRefreshNestedScrollView)(rootView == null ? null : rootView.findViewById(ViewIds.scroll_view));
        HomePagerAdapter pagerAdapter = this.fragment.pagerAdapter;
        BaseMainFragment pageFragment = pagerAdapter == null ? null : pagerAdapter.fragments.get(position);
        // Pull-to-refresh stays enabled when the adapter or the page fragment is missing; a page
        // whose autoRefresh is false turns it off.
        boolean canPullToRefresh = true;
        if (pageFragment != null) {
            canPullToRefresh = pageFragment.autoRefresh;
        }

        scrollView.setCanPullToRefresh(canPullToRefresh);
    }
}

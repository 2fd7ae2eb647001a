package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.cameralist.home.card2.container.HomeCard2ViewPagerFragment

/** Remembers the home card pager's chosen tab type, which the pager saves when it stops. */
class HomeCard2PageChangeListener(private val fragment: HomeCard2ViewPagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.selectedTabType = fragment.tabModels.getOrNull(position)?.type
    }
}

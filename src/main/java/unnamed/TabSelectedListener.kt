package unnamed

import com.google.android.material.tabs.TabLayout

/** Marks the chosen tab of the home card pager selected, so its custom title shows the selected state. */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

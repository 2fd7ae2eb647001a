package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The service detail tabs: one fragment and one title a tab. */
class ServicePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var tabTitles: List<String> = emptyList()
    var fragments: List<Fragment> = emptyList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
}

/*
 * Serves a fixed list of fragments to a pager. The page count is the list size, and each position
 * returns the same fragment instance held in the list.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager, private val fragments:List<Fragment>): FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until size throws.
        return fragments[position]
    }
}

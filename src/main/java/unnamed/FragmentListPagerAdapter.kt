package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentListPagerAdapter(fm: FragmentManager, private val fragments:List<Fragment>): kc(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Position must be in 0 until getCount(); anything else throws IndexOutOfBoundsException.
     */
    override fun a(position: Int): Fragment {
        return fragments[position]
    }
}

package unnamed

import androidx.viewpager.widget.ViewPager

/** A page change listener that does nothing (the tabs follow the pager through their own listener). */
class NoOpPageChangeListener : ViewPager.SimpleOnPageChangeListener()

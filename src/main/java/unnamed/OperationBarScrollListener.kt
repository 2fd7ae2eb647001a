package unnamed

import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment

/**
 * The older live page's operation bar was scrolled: while it holds all its buttons (no component
 * has narrowed it to its own), the offset is kept, for the page to scroll back to once they return.
 */
class OperationBarScrollListener(private val fragment: MainLivePlayFragment) : ExtHorizontalScrollView.ScrollListener {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (fragment.componentClasses == null) {
            fragment.scrollOffsetX = l
        }
    }
}

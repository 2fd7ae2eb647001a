package unnamed

import android.view.View
import android.widget.AbsListView
import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.library.view.SwipeDragLayout

/**
 * The home line list's scrolling: an open row closes, and the co-branding view shows only while
 * the list's end is on screen.
 */
class ListScrollListener(private val fragment: HomeLineChannelListFragment) : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            SwipeDragLayout.openedLayout?.close(true)
        }
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val atEnd = firstVisibleItem + visibleItemCount >= totalItemCount
        fragment.coBrandingView?.visibility =
            if (fragment.coBrandingVisible && fragment.isDataReady && atEnd) View.VISIBLE else View.GONE
    }
}

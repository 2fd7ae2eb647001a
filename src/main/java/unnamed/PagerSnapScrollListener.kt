/*
 * Turns RecyclerView scroll events into page callbacks for a list snapped by a PagerSnapHelper.
 * Every scroll and every scroll state change is forwarded to the callback. A page selection is
 * reported only on a state change whose snapped position differs from the last one reported.
 */
package unnamed

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 在onScrollStateChanged和onScrolled两个方法中，判断当前ScrollState，通过三个回调，通知使用者。
 */
class PagerSnapScrollListener(private val snapHelper: PagerSnapHelper,
                              private val listener: PageScrollCallback
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at -1, so the first state change with a position of 0 or more reports a selection.
     */
    private var lastPosition: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        // With no snap view, for example an empty list, the position falls back to 0.
        val position = if (snapView != null) {
            layoutManager!!.getPosition(snapView)
        } else {
            0
        }
        listener.onScrollStateUpdated(recyclerView, newState)

        LogUtil.d("RecyclerViewPager", "mOldPosition=$lastPosition"+",position=$position")
        // Reports once per change: settling on page 2 after page 1 fires onPageSelected(2), and
        // further state changes on page 2 report nothing.
        if (lastPosition != position) {
            lastPosition = position
            listener.onPageSelected(lastPosition)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        listener.onScrollUpdated(recyclerView, dx, dy)
    }

    interface PageScrollCallback {
        fun onScrollStateUpdated(recyclerView: RecyclerView, newState: Int)
        fun onScrollUpdated(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onPageSelected(position: Int)
    }
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a side-by-side list of windows so one window rests in the middle, and selects it. With
 * snapLastItem false the list is left alone once its last window shows whole.
 */
class HideViewHelper(private val snapLastItem: Boolean) : LinearSnapHelper() {

    private var recyclerView: RecyclerView? = null

    private val selector = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val adapter = recyclerView.adapter as? PlaySourceAdapter ?: return
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                PlaybackScrollListener.selectCentredWindow(recyclerView, adapter)
            }
        }
    }

    fun attach(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(selector)
        this.recyclerView = recyclerView
        attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(selector)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!snapLastItem && layoutManager is LinearLayoutManager &&
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }
        return super.findSnapView(layoutManager)
    }
}

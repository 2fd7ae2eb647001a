/*
 * Turns RecyclerView scroll events into the position and count calls that Glide's ListPreloader
 * expects from a list view, so that covers past the visible rows start loading early.
 */
package unnamed

import android.widget.AbsListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader

/**
 * Loads the covers of the next few cloud segments ahead of the scroll, through Glide's list
 * preloader.
 */
class CloudListScrollListener<T>(
    fragment: Fragment,
    modelProvider: ListPreloader.PreloadModelProvider<T>,
    sizeProvider: ListPreloader.PreloadSizeProvider<T>,
    maxPreload: Int
) : RecyclerView.OnScrollListener() {

    private val preloader = ListPreloader(Glide.with(fragment), modelProvider, sizeProvider, maxPreload)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With a layout manager that is not linear, the scroll is ignored and nothing is
        // preloaded.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        // The count is the distance between the first and last visible positions: first 4 and last
        // 9 give 5.
        val visible = Math.abs(first - layoutManager.findLastVisibleItemPosition())
        // No list view exists here, so null goes in its place; with no adapter, the total is 0.
        preloader.onScroll(null as AbsListView?, first, visible, recyclerView.adapter?.itemCount ?: 0)
    }
}

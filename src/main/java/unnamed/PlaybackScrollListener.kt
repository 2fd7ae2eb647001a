package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment

/**
 * Keeps the linkage playback page's scroll distance, and when a scroll comes to rest selects the
 * window nearest the list's middle, telling the adapter's page listeners its index.
 */
class PlaybackScrollListener(private val fragment: LinkageMessagePlaybackFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollOffset += dy
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            selectCentredWindow(recyclerView, fragment.playAdapter)
        }
    }

    companion object {
        /** Selects the laid-out window whose middle lies nearest the list's middle. */
        fun selectCentredWindow(recyclerView: RecyclerView, adapter: PlaySourceAdapter) {
            val middleX = recyclerView.width / 2
            val middleY = recyclerView.height / 2
            var best = RecyclerView.NO_POSITION
            var bestDistance = Int.MAX_VALUE
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val distance = Math.abs((child.left + child.right) / 2 - middleX) +
                        Math.abs((child.top + child.bottom) / 2 - middleY)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = recyclerView.getChildAdapterPosition(child)
                }
            }
            if (best != RecyclerView.NO_POSITION && best != adapter.selectedPosition) {
                adapter.setSelectedIndex(best)
                adapter.pageChangeListeners.forEach { it.onPageChanged(best) }
            }
        }
    }
}

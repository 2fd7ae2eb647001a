package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCloudSegmentFragment

/**
 * Spaces the cloud segments and pads the strip's two ends by [edge] (half the screen), so the
 * first and last segments can reach the middle. The ends swap in right-to-left layouts.
 */
class SegmentItemDecoration(
    private val fragment: PlaybackCloudSegmentFragment,
    private val rtl: Boolean,
    private val spacing: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val start = if (position == 0) edge else spacing / 2
        val end = if (position == count - 1) edge else spacing / 2
        outRect.left = if (rtl) end else start
        outRect.right = if (rtl) start else end
    }
}

package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.utils.Utils

/** The gaps between a panel's area cards. */
class SubsysItemDecoration {

    /** A row of cards: 8 dp between two cards, 16 dp at the row's two ends. */
    class Horizontal(context: Context) : RecyclerView.ItemDecoration() {
        private val gap = Utils.dip2px(context, 8f)
        private val edge = Utils.dip2px(context, 16f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            outRect.left = if (position == 0) edge else gap / 2
            outRect.right = if (position == last) edge else gap / 2
        }
    }
}

package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.utils.Utils

/** Leaves a gap beside each button of a button bar's grid; a row keeps to the 40 dp that the event list leaves the fixed bar under the windows. */
class ButtonSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = Utils.dpToPx(context, 6f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, 0, spacing, 0)
    }
}

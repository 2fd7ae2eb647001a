package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.utils.Utils

/** Leaves an even gap around each button of a button bar's grid. */
class ButtonSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = Utils.dpToPx(context, 6f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}

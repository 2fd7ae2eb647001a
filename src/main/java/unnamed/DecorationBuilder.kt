package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a header above the first row of each group of a list, the group being the rows with the
 * same header text (or, when groupKey is given, the same key). The header of the top group
 * sticks to the top of the list. Colours, sizes and paints are set by the list page; the page
 * code names them in several ways, hence the second names.
 */
class DecorationBuilder(
    private val labels: DateFormatter,
    private val groupKey: ((Int) -> String?)?
) : RecyclerView.ItemDecoration() {

    var backgroundColor = 0
    var headerHeight = 0
    var textColor = 0
    var textSize = 0
    var textPadding = 0
    val backgroundPaint = Paint()
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var normalColor: Int by this::backgroundColor
    var bgColor: Int by this::backgroundColor
    var dividerColor: Int by this::backgroundColor
    var itemHeight: Int by this::headerHeight
    var groupHeight: Int by this::headerHeight
    var dividerHeight: Int by this::headerHeight
    var headerColor: Int by this::textColor
    var headerTextSize: Int by this::textSize
    var textPaddingLeft: Int by this::textPadding
    var textOffset: Int by this::textPadding
    var leftSpace: Int by this::textPadding
    var textMarginStart: Int by this::textPadding
    var headerPaddingV: Int by this::textPadding
    val bgPaint: Paint get() = backgroundPaint
    val paintForDivider: Paint get() = backgroundPaint
    val paintForHeader: Paint get() = textPaint

    private fun key(position: Int): String? = if (groupKey != null) groupKey.invoke(position) else labels.format(position)

    /** True when the row at position opens a group and so gets a header. */
    fun isGroupStart(position: Int): Boolean {
        if (position < 0 || labels.format(position) == null) return false
        return position == 0 || key(position) != key(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isGroupStart(parent.getChildAdapterPosition(view))) outRect.top = headerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val text = labels.format(position) ?: continue
            if (i == 0) {
                // The top group's header stays at the top until the next group's header pushes it up.
                val bottom = if (position + 1 < state.itemCount && isGroupStart(position + 1)) minOf(headerHeight, child.bottom) else headerHeight
                drawHeader(c, text, left, bottom - headerHeight, right, bottom)
            } else if (isGroupStart(position)) {
                drawHeader(c, text, left, child.top - headerHeight, right, child.top)
            }
        }
    }

    private fun drawHeader(c: Canvas, text: String, left: Int, top: Int, right: Int, bottom: Int) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), backgroundPaint)
        val metrics = textPaint.fontMetrics
        val baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        c.drawText(text, (left + textPadding).toFloat(), baseline, textPaint)
    }
}

/*
 * Measures every grid item up front so a RecyclerView can size itself to its content. onMeasure
 * fetches each item view from the recycler, measures it with margins and decoration insets added,
 * and recycles it. It then folds the sizes into lines of spanCount items: inside a line, sizes add
 * along the cross axis and take the maximum along the scroll axis, and lines then add along the
 * scroll axis. The totals are fitted to the parent's measure spec, and vertical scrolling is
 * reported as unavailable.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid layout manager that measures its items so the RecyclerView can wrap its content.
 */
class WrapGridLayoutManager constructor(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    /**
     * Scratch [width, height] of the item last measured, including margins and decorations; shared
     * by every iteration and every call.
     */
    private val itemSize = IntArray(2)

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        // Read once so every position in this pass is grouped with the same span count.
        val spanCount = this.spanCount
        // Right after a change of the list the state still holds the last layout's count while the
        // adapter holds the new one (more rows before the first layout, fewer after a shrink): only
        // positions that both hold can be asked for.
        val itemCount = minOf(state.itemCount, this.itemCount)
        var totalWidth = 0
        var totalHeight = 0
        // With no items both totals stay 0, so an AT_MOST or UNSPECIFIED parent measures this view
        // as zero in that dimension.
        if (itemCount > 0) {
            // size of the line (row or column) currently being accumulated
            var width = 0
            var height = 0
            for (i in 0 until itemCount) {
                val wSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                val hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                try {
                    // The view is taken from the recycler (or created by the adapter) and recycled
                    // after measuring, so the real layout pass can reuse it.
                    val view = recycler.getViewForPosition(i)
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    // Fixed sizes in the item's layout params are measured exactly; match_parent
                    // and wrap_content are both measured without a limit.
                    view.measure(
                        ViewGroup.getChildMeasureSpec(
                            wSpec,
                            paddingLeft + paddingRight,
                            params.width
                        ),
                        ViewGroup.getChildMeasureSpec(hSpec, paddingTop + paddingBottom, params.height)
                    )
                    itemSize[0] = view.measuredWidth + params.leftMargin + params.rightMargin
                    itemSize[1] = view.measuredHeight + params.bottomMargin + params.topMargin
                    val rect = Rect()
                    // Insets from the ItemDecorations set on the RecyclerView widen and heighten
                    // the slot the item takes.
                    calculateItemDecorationsForChild(view, rect)
                    itemSize[0] += rect.left
                    itemSize[0] += rect.right
                    itemSize[1] += rect.top
                    itemSize[1] += rect.bottom
                    recycler.recycleView(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A zero starts a new line. Example: vertical, spanCount 3, items 100x50, 120x60
                // and 100x40 give a row 320 wide and 60 high.
                val lineIndex = i % spanCount
                if (lineIndex == 0) {
                    width = itemSize[0]
                    height = itemSize[1]
                } else {
                    if (orientation == RecyclerView.VERTICAL) {
                        width += itemSize[0]
                        height = height.coerceAtLeast(itemSize[1])
                    } else {
                        width = width.coerceAtLeast(itemSize[0])
                        height += itemSize[1]
                    }
                }
                if (lineIndex == spanCount - 1 || i == itemCount - 1) {
                    if (orientation == RecyclerView.VERTICAL) {
                        totalWidth = totalWidth.coerceAtLeast(width)
                        totalHeight += height
                    } else {
                        totalWidth += width
                        totalHeight = totalHeight.coerceAtLeast(height)
                    }
                }
            }
        }
        // AT_MOST caps the content size at the parent's limit (limit 500, content 320 gives 320),
        // UNSPECIFIED takes it as is, and EXACTLY uses the parent's size.
        val targetWidth = when (widthMode) {
            View.MeasureSpec.AT_MOST -> widthSize.coerceAtMost(totalWidth)
            View.MeasureSpec.UNSPECIFIED -> totalWidth
            else -> widthSize
        }
        val targetHeight = when (heightMode) {
            View.MeasureSpec.AT_MOST -> heightSize.coerceAtMost(totalHeight)
            View.MeasureSpec.UNSPECIFIED -> totalHeight
            else -> heightSize
        }
        setMeasuredDimension(targetWidth, targetHeight)
    }

    /**
     * Only vertical scrolling is turned off here; horizontal scrolling is left to
     * GridLayoutManager.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

}

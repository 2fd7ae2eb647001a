/*
 * Extends LinearLayoutManager so the vertical scroll offset can be computed from measured item
 * heights. After each layout, the height of every visible item is recorded by its adapter
 * position. The offset is then the sum of the recorded heights above the first visible item, minus
 * that item's top. Positions that were never laid out count as zero.
 */
package com.hikvision.hikconnect.cameralist.home.card2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CameraListLinearLayoutManager : LinearLayoutManager {
    /**
     * Entries stay until a later layout of the same position overwrites them.
     */
    private val itemHeights = HashMap<Int, Int>()

    constructor(context: Context?) : super(context) {}

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * For example, if positions 0 and 1 were recorded at 100 and 120 and position 2 is first with
     * its top at -30, the offset is 220 + 30 = 250. Any exception gives 0.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        try {
            val firstVisibleItem = this.findFirstVisibleItemPosition()
            val firstView: View? = findViewByPosition(firstVisibleItem)
            var itemHeight = 0
            for (i in 0 until firstVisibleItem) {
                itemHeight += itemHeights[i] ?: 0
            }
            return itemHeight - (firstView?.top ?: 0)
        } catch (e: Exception) {
            // ignore
            return 0
        }

    }

    /**
     * An IndexOutOfBoundsException thrown during layout is printed and swallowed, and the pass
     * ends without rethrowing it.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisibleItem = this.findFirstVisibleItemPosition()
        val lastVisibleItem = this.findLastVisibleItemPosition()
        // With last below first (-1 included) the range is empty, so only first needs a check.
        if (firstVisibleItem >= 0) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val child = findViewByPosition(i)
                if (child != null) {
                    itemHeights[i] = child.height
                }
            }
        }
    }
}

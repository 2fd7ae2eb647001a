/*
 * The children are laid out as equal cells of a fixed grid, and cells can be checked by tapping or
 * dragging. Setting adapter rebuilds the children, one per itemStates entry, and seeds
 * checkedViewList from the entries that hold 1. From then on, onTouchEvent maps each touch point
 * to a cell index, and setChecked keeps itemStates and checkedViewList in step. Because every
 * touch is intercepted, the children never receive touches.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import unnamed.FlowAdapter

/**
 * A grid of [columnCount] by [rowCount] cells that fill the layout, one child view a cell, made by
 * its [adapter]. With multi-check on, a tap toggles a cell and a slide sets every cell it crosses
 * to the state the first one took; the adapter's itemStates keep 1 for a checked cell.
 */
class AutoFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Changing either count does not request a new layout by itself.
     */
    var columnCount = 1
    var rowCount = 1
    private var multiChecked = false
    private var itemClickListener: ((AutoFlowLayout, View) -> Unit)? = null
    private var slidingCheckListener: ((AutoFlowLayout, View) -> Unit)? = null
    /**
     * slideState is the state the current gesture writes (1 or 0), or -1 when the press did not
     * land on a cell. lastIndex is the cell last under the finger.
     */
    private var slideState = -1
    private var lastIndex = -1

    /** The checked cells, in the order they were checked. */
    val checkedViewList = mutableListOf<View>()
    val checkedViews: List<View> get() = checkedViewList

    lateinit var flowAdapter: FlowAdapter
        private set

    /**
     * The number of children follows itemStates, not columnCount times rowCount.
     */
    var adapter: FlowAdapter
        get() = flowAdapter
        set(value) {
            flowAdapter = value
            removeAllViews()
            checkedViewList.clear()
            for (i in value.itemStates.indices) {
                val view = value.getView(i)
                addView(view)
                if (value.itemStates[i] == 1) checkedViewList.add(view)
            }
        }

    /** How many columns, the cells a row holds. */
    val columnNumbers: Int get() = columnCount

    /** How many rows, the cells a column holds. */
    val rowNumbers: Int get() = rowCount

    /** One value a cell, row by row: 1 checked, 0 not. */
    val data: IntArray get() = flowAdapter.itemStates

    fun setMultiChecked(multiChecked: Boolean) {
        this.multiChecked = multiChecked
    }

    fun setOnItemClickListener(listener: (AutoFlowLayout, View) -> Unit) {
        itemClickListener = listener
    }

    fun setOnSlidingCheckListener(listener: (AutoFlowLayout, View) -> Unit) {
        slidingCheckListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The integer division leaves any remainder empty: a width of 1000 split into 3 columns
        // gives cells of 333 px, with 1 px unused. Each child is forced to exactly the cell size.
        val cellWidth = width / columnCount.coerceAtLeast(1)
        val cellHeight = height / rowCount.coerceAtLeast(1)
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (r - l) / columnCount.coerceAtLeast(1)
        val cellHeight = (b - t) / rowCount.coerceAtLeast(1)
        for (i in 0 until childCount) {
            // Cells fill row by row: with 4 columns, child 5 sits in column 1 of row 1.
            val x = i % columnCount * cellWidth
            val y = i / columnCount * cellHeight
            getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here, together with the intercept, means neither this view nor its
        // children handle the gesture.
        if (!multiChecked || childCount == 0 || width == 0 || height == 0) return false
        // Example: x = 250 in a width of 1000 with 4 columns gives column 1. Points past the right
        // or bottom edge give index -1.
        val column = (event.x * columnCount / width).toInt()
        val row = (event.y * rowCount / height).toInt()
        val index = if (column in 0 until columnCount && row in 0 until rowCount) row * columnCount + column else -1
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastIndex = index
                // The gesture writes the opposite of the pressed cell's state, so a press on an
                // unchecked cell starts checking. The press itself changes nothing yet.
                slideState = if (index in 0 until childCount) 1 - flowAdapter.itemStates[index] else -1
            }
            // When the finger enters a new cell, the cell it left is brought to slideState first,
            // which is how the starting cell gets set. The new cell is set and reported even if it
            // already held that state.
            MotionEvent.ACTION_MOVE -> if (index != lastIndex && index in 0 until childCount && slideState >= 0) {
                if (lastIndex in 0 until childCount && flowAdapter.itemStates[lastIndex] != slideState) {
                    setChecked(lastIndex, slideState)
                    slidingCheckListener?.invoke(this, getChildAt(lastIndex))
                }
                lastIndex = index
                setChecked(index, slideState)
                slidingCheckListener?.invoke(this, getChildAt(index))
            }
            // A tap toggles the cell it started on. After a slide, the last cell already holds
            // slideState, so lifting the finger fires no click.
            MotionEvent.ACTION_UP -> if (index == lastIndex && index in 0 until childCount && slideState >= 0 &&
                flowAdapter.itemStates[index] != slideState) {
                setChecked(index, slideState)
                itemClickListener?.invoke(this, getChildAt(index))
            }
        }
        return true
    }

    /**
     * This changes no view's appearance; redrawing is left to the listeners or the adapter. The
     * contains check keeps each view in the list only once.
     */
    private fun setChecked(index: Int, state: Int) {
        val view = getChildAt(index)
        flowAdapter.itemStates[index] = state
        if (state == 1) {
            if (!checkedViewList.contains(view)) checkedViewList.add(view)
        } else {
            checkedViewList.remove(view)
        }
    }
}

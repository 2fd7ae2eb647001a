package com.hikvision.hikconnect.library.view.loopview

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel of text items that the user turns to pick one, starting at the given position; the
 * listener hears each item the wheel stops on.
 */
class LoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(view: LoopView, index: Int)
    }

    @JvmField
    var itemSelectedListener: OnItemSelectedListener? = null

    private var items: List<String> = emptyList()

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newVal -> itemSelectedListener?.onItemSelected(this, newVal) }
    }

    fun setItems(items: List<String>) {
        this.items = items
        // The range shrinks before the labels change, so that the old labels never fall short.
        displayedValues = null
        minValue = 0
        maxValue = maxOf(items.size - 1, 0)
        displayedValues = if (items.isEmpty()) null else items.toTypedArray()
        wrapSelectorWheel = items.size > 2
    }

    /** Turns the wheel to the item at position. */
    fun setInitPosition(position: Int) {
        value = position
    }

    fun setListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /** The item the wheel stands on, or null when it holds none. */
    val selectedItem: String?
        get() = items.getOrNull(value)
}

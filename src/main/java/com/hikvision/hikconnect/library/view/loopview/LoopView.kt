package com.hikvision.hikconnect.library.view.loopview

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import unnamed.LoopViewHandler

/**
 * A wheel of text items that the user turns to pick one, starting at the given position; the
 * listener hears each item the wheel stops on, 200 ms after it stops (LoopViewHandler's message
 * 3000, told by LoopViewScrollTask).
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

    /** How the wheel was turned: a tap, a fling, a drag. */
    enum class ACTION { CLICK, FLING, DAGGLE }

    private var items: List<String> = emptyList()

    private val handler = LoopViewHandler(this)

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, _ -> handler.sendEmptyMessage(2000) }
    }

    /**
     * The wheel has settled on an item after [action] (the picker itself animates the turn); the
     * item is told once no further turn follows.
     */
    fun smoothScroll(action: ACTION) {
        handler.removeMessages(3000)
        handler.sendEmptyMessageDelayed(3000, 200)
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

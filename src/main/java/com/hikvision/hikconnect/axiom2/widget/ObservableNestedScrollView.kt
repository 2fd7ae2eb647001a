/*
 * Passes each scroll of a NestedScrollView to one listener as the new vertical offset.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that reports where it has scrolled to.
 */
class ObservableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    interface ScrollListener {
        fun onScrollChanged(scrollY: Int)
    }

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the base class has handled the scroll; only the new top offset t is passed
        // on.
        scrollListener?.onScrollChanged(t)
    }
}

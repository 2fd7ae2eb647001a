package com.hikvision.hikconnect.playui.base.page

import android.content.Context
import android.util.AttributeSet

/**
 * Play windows that page horizontally: when a scroll comes to rest on another page, or a layout
 * shows another page, the page listeners learn the new page's index.
 */
open class ScrollPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayLayout(context, attrs, defStyle) {

    interface OnPageChangeListener {
        fun onPageChanged(pageIndex: Int)
    }

    /** Told when the windows have been paged to another page. */
    interface Listener {
        fun onPageScrolled()
        fun onLayoutChanged(currentColumnCount: Int, currentRowCount: Int)
    }

    /** A page listener that is also told of the page the user picked. */
    interface OnScrollListener : OnPageChangeListener {
        fun onPageSelected(currentPage: Int) {}
    }

    /** A page listener, under the name the page indicator gives it. */
    interface ScrollListener : OnScrollListener

    /** A page listener, under the name the thermometry live page gives it. */
    interface OnPageChangedListener : OnPageChangeListener

    private val pageChangeListeners = ArrayList<OnPageChangeListener>()
    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setCallback(listener: Listener) = addListener(listener)
    private var lastPageIndex = 0

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        if (!pageChangeListeners.contains(listener)) pageChangeListeners.add(listener)
    }

    fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        pageChangeListeners.remove(listener)
    }

    fun addScrollListener(listener: OnScrollListener) = addOnPageChangeListener(listener)

    fun removeScrollListener(listener: OnScrollListener) = removeOnPageChangeListener(listener)

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) dispatchPageChanged()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A page that the layout changed is told once the pass is over, as a listener's own views (the page
        // indicator's) are laid out anew then.
        if (pageIndex != lastPageIndex) post { dispatchPageChanged() }
    }

    private fun dispatchPageChanged() {
        val page = pageIndex
        if (page != lastPageIndex) {
            lastPageIndex = page
            ArrayList(pageChangeListeners).forEach { it.onPageChanged(page) }
            ArrayList(listeners).forEach { it.onPageScrolled() }
        }
    }
}

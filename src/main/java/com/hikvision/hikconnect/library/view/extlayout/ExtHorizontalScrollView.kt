package com.hikvision.hikconnect.library.view.extlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import unnamed.LayoutListener

/** A HorizontalScrollView that tells its listeners of each scroll and of its layout passes. */
class ExtHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.horizontalScrollViewStyle
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** Told of each change of the scroll position: the new and the old offsets. */
    interface ScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var scrollListener: ScrollListener? = null
    private var layoutListener: LayoutListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    fun setLayoutListener(listener: LayoutListener?) {
        layoutListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super, so the listener sees children already positioned.
        layoutListener?.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutListener?.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

package unnamed

/** Told of the layout passes of the ext layouts, after their own measure and layout. */
interface LayoutListener {
    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)

    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
}

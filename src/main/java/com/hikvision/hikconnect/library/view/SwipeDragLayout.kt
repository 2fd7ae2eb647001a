package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row that slides left to show the buttons behind it. The last child is the row's surface;
 * the children before it are the buttons, laid at the right edge. Only one row stays open at a
 * time ([openedLayout]).
 */
class SwipeDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onOpened(layout: SwipeDragLayout) {}

        fun onClosed(layout: SwipeDragLayout) {}

        fun onClick(layout: SwipeDragLayout) {}

        fun onDragStart(layout: SwipeDragLayout) {}

        fun onUpdate(layout: SwipeDragLayout, offset: Float) {}
    }

    companion object {
        @JvmStatic
        var openedLayout: SwipeDragLayout? = null
    }

    var swipeListener: SwipeListener? = null
    private var swipeEnable = true
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val surface: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    /** The width of the buttons behind the surface, the farthest the surface slides. */
    private val menuWidth: Int
        get() = (0 until childCount - 1).maxOfOrNull { getChildAt(it).width } ?: 0

    val isOpened: Boolean get() = (surface?.translationX ?: 0f) < 0f

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    fun open() {
        if (openedLayout != null && openedLayout !== this) openedLayout?.close(false)
        surface?.translationX = -menuWidth.toFloat()
        openedLayout = this
        swipeListener?.onOpened(this)
    }

    fun close(animate: Boolean) {
        val surfaceView = surface ?: return
        if (animate) surfaceView.animate().translationX(0f).start() else surfaceView.translationX = 0f
        if (openedLayout === this) openedLayout = null
        swipeListener?.onClosed(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (startDrag(ev)) return true
        }
        return false
    }

    private fun startDrag(event: MotionEvent): Boolean {
        if (Math.abs(event.x - downX) <= touchSlop || Math.abs(event.x - downX) <= Math.abs(event.y - downY)) return false
        dragging = true
        parent?.requestDisallowInterceptTouchEvent(true)
        swipeListener?.onDragStart(this)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val surfaceView = surface ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> if (swipeEnable && (dragging || startDrag(event))) {
                val start = if (openedLayout === this) -menuWidth.toFloat() else 0f
                surfaceView.translationX = (start + event.x - downX).coerceIn(-menuWidth.toFloat(), 0f)
                swipeListener?.onUpdate(this, surfaceView.translationX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Past half the buttons' width the row opens, otherwise it springs back.
                    if (-surfaceView.translationX > menuWidth / 2f) open() else close(true)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    if (isOpened) close(true) else swipeListener?.onClick(this)
                }
                dragging = false
            }
        }
        return true
    }
}

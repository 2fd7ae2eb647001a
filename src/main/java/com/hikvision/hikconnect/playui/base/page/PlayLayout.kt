/*
 * Lays out play windows as a RecyclerView and adds gestures on top of it. Every touch passes
 * through the added interceptors, then the gesture detector, then the RecyclerView's own handling.
 * The detector turns a tap beside every window into a blank click, and a long press on a window
 * that holds a play source into a drag. While a drag lasts, onInterceptTouchEvent takes the
 * touches from the children so onTouchEvent can move the window by translation; on release the
 * translation is reset, the window under the finger is found and both drag listeners are told. The
 * window count, page index and gravity come from a WindowModeLayoutManager when one is set.
 */
package com.hikvision.hikconnect.playui.base.page

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.PlaySourceAdapter
import unnamed.TouchInterceptor

/**
 * The play windows. A long press on a window drags it: listeners follow the drag and learn on
 * which window it was dropped. Taps on a window go to the click listeners, taps beside every
 * window to the blank-click listener.
 */
open class PlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Each method has an empty or forwarding body, so a listener overrides only what it needs; the
     * holder variants pass just the dragged window's view to the view variants.
     */
    interface OnDragListener {
        fun onDragStart(dragViewHolder: PlaySourceAdapter.PlayViewHolder) = onDragStart(dragViewHolder.view)
        /**
         * The layout passes the dragged window's new left and top first, then the finger's x and
         * y.
         */
        fun onDragging(dragViewHolder: PlaySourceAdapter.PlayViewHolder, startlastLeftX: Int, startLastTopY: Int, leftX: Int, topY: Int) {}
        /**
         * dragTo is null when the finger is let go over no other window, including over the
         * dragged window itself.
         */
        fun onDragEnd(dragFrom: PlaySourceAdapter.PlayViewHolder, dragTo: PlaySourceAdapter.PlayViewHolder?) = onDragEnd(dragFrom.view)

        // The older core's listeners hear the dragged window alone.
        fun onDragStart(dragChild: View) {}
        fun onDragEnd(dragChild: View) {}
    }

    interface Listener {
        fun onDragStarted(viewHolder: PlaySourceAdapter.PlayViewHolder)
        /**
         * newX and newY are the dragged window's moved left and top; startX and startY are where
         * it stood when the drag began.
         */
        fun onDragMoved(viewHolder: PlaySourceAdapter.PlayViewHolder, newX: Int, newY: Int, startX: Int, startY: Int)
        fun onDragEnded(current: PlaySourceAdapter.PlayViewHolder, newPosition: PlaySourceAdapter.PlayViewHolder?)
    }

    /** The play sources' adapter this layout shows. */
    override fun getAdapter(): PlaySourceAdapter? = super.getAdapter() as? PlaySourceAdapter

    /**
     * Run after every layout pass, whether or not anything changed.
     */
    val layoutChangeListeners = ArrayList<() -> Unit>()
    private val clickListeners = ArrayList<View.OnClickListener>()
    /**
     * A single listener is put on every window, and it fans each click out to the listeners added
     * here, so adding one later reaches windows already shown.
     */
    private val windowClickListener = View.OnClickListener { v -> clickListeners.forEach { it.onClick(v) } }
    private var blankClickListener: ((View) -> Unit)? = null
    private var dragListener: OnDragListener? = null
    private var listener: Listener? = null
    @JvmField var canDragChild = true
    /**
     * Non-null only between a long press and the release; onInterceptTouchEvent and onTouchEvent
     * check it to tell a drag from a normal touch.
     */
    private var dragHolder: PlaySourceAdapter.PlayViewHolder? = null
    private var dragStartLeft = 0
    private var dragStartTop = 0
    private var downX = 0f
    private var downY = 0f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returns false so the tap still reaches the windows; the blank listener is told only when
        // no child lies under the finger.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (findChildViewUnder(e.x, e.y) == null) {
                blankClickListener?.invoke(this@PlayLayout)
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            val child = findChildViewUnder(e.x, e.y) ?: return
            val holder = getChildViewHolder(child) as? PlaySourceAdapter.PlayViewHolder ?: return
            // Windows without a play source cannot be dragged, and neither can any window while
            // canDragChild is false.
            if (!canDragChild || (child as? PlayView)?.playSource == null) return
            dragHolder = holder
            dragStartLeft = child.left
            dragStartTop = child.top
            downX = e.x
            downY = e.y
            // Brings the window to the front so it is drawn above the others while it moves.
            child.bringToFront()
            // Keeps scrolling parents from taking over the touches of the drag.
            parent?.requestDisallowInterceptTouchEvent(true)
            dragListener?.onDragStart(holder)
            listener?.onDragStarted(holder)
        }
    })

    var gravity: Int
        get() = (layoutManager as? WindowModeLayoutManager)?.gravity ?: Gravity.TOP
        set(value) {
            (layoutManager as? WindowModeLayoutManager)?.gravity = value
        }

    /**
     * Falls back to a single window, and pageIndex to page 0, when the layout manager is of
     * another kind.
     */
    val windowCount: Int
        get() = (layoutManager as? WindowModeLayoutManager)?.windowMode?.windowCount ?: 1

    val pageIndex: Int
        get() = (layoutManager as? WindowModeLayoutManager)?.pageIndex ?: 0

    /**
     * Counts only the windows attached now, not every play source in the adapter.
     */
    val playingWindowCount: Int
        get() = windows().count { it.playController?.isPlaying == true }

    val hasSourceWindowCount: Int
        get() = windows().count { it.playSource != null }

    /**
     * The part of this layout the windows of the current page cover.
     */
    val actualRect: Rect
        get() {
            val rect = Rect()
            val manager = layoutManager as? WindowModeLayoutManager
            // With 4 windows a page, page 1 and 6 items, first is 4 and last is min(6, 8) - 1 = 5,
            // so windows 4 and 5 are joined.
            val first = pageIndex * windowCount
            val last = minOf(adapter?.itemCount ?: 0, first + windowCount) - 1
            for (i in first..last) {
                manager?.getWindowRect(i)?.let { rect.union(it) }
            }
            // With no window rects, or no WindowModeLayoutManager, the whole layout is returned.
            if (rect.isEmpty) {
                rect.set(0, 0, width, height)
            }
            return rect
        }

    private fun windows(): List<PlayView> = (0 until childCount).mapNotNull { getChildAt(it) as? PlayView }

    fun addClickListener(listener: View.OnClickListener) {
        clickListeners.add(listener)
    }

    fun removeClickListener(listener: View.OnClickListener) {
        clickListeners.remove(listener)
    }

    fun setOnBlankClickListener(listener: (View) -> Unit) {
        blankClickListener = listener
    }

    fun setOnDragListener(listener: OnDragListener?) {
        dragListener = listener
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setCanDragChild(canDrag: Boolean) {
        canDragChild = canDrag
    }

    private val touchEventInterceptors = ArrayList<TouchInterceptor>()

    /** Each interceptor sees every touch of this layout, the last one added first. */
    fun addTouchEventInterceptor(interceptor: TouchInterceptor) {
        touchEventInterceptors.add(interceptor)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each interceptor wraps the chain built so far and gets it as next, so an interceptor
        // that does not call next stops both the detector and the RecyclerView.
        var dispatch: () -> Boolean = {
            gestureDetector.onTouchEvent(ev)
            super.dispatchTouchEvent(ev)
        }
        for (interceptor in touchEventInterceptors) {
            val next = dispatch
            dispatch = { interceptor.consumeTouch(ev, next) }
        }
        return dispatch()
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        (child as? PlayView)?.clickListeners?.let {
            // Children are attached again when they are recycled, so the check stops the shared
            // listener from being added twice.
            if (!it.contains(windowClickListener)) it.add(windowClickListener)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutChangeListeners.forEach { it.invoke() }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (dragHolder != null && (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL)) {
            // An up or cancel that is intercepted is not passed on to onTouchEvent, so it is
            // handed over here, or the drop would never be handled.
            onTouchEvent(e)
            return true
        }
        return dragHolder != null || super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val holder = dragHolder ?: return super.onTouchEvent(e)
        val view = holder.itemView
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // With downX 100 and the finger at 160, translationX is 60, and a window that
                // started at left 0 is reported at left 60.
                view.translationX = e.x - downX
                view.translationY = e.y - downY
                val left = dragStartLeft + view.translationX.toInt()
                val top = dragStartTop + view.translationY.toInt()
                dragListener?.onDragging(holder, left, top, e.x.toInt(), e.y.toInt())
                listener?.onDragMoved(holder, left, top, dragStartLeft, dragStartTop)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragHolder = null
                view.translationX = 0f
                view.translationY = 0f
                // Hit-tests the finger's point, not the window's position, against every attached
                // window except the dragged one.
                val target = windows().firstOrNull {
                    it !== view && e.x >= it.left && e.x < it.right && e.y >= it.top && e.y < it.bottom
                }?.let { getChildViewHolder(it) as? PlaySourceAdapter.PlayViewHolder }
                dragListener?.onDragEnd(holder, target)
                listener?.onDragEnded(holder, target)
                // Lays the windows out again, since the listeners may have moved the play sources
                // between them.
                requestLayout()
            }
        }
        return true
    }
}

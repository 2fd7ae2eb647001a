/*
 * Wraps a vertical ScrollView in the pull-to-refresh base and supplies an inner scroll view that
 * both reports its scroll position and decides which drags it intercepts. The base asks
 * createRefreshableView for that inner view, then checks isReadyForPullStart and isReadyForPullEnd
 * against its scrollY. The inner view lets mostly horizontal drags pass by. On every scroll change
 * it calls a top, middle or bottom callback followed by the raw offset. It forwards each
 * over-scroll step to OverScrollHelper together with its own scroll range.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import unnamed.OverScrollHelper

class PullToRefreshObservableScrollView(context: Context, attrs: AttributeSet) : PullToRefreshBase<ScrollView>(context, attrs) {

    val logTag: String by lazy {
        PullToRefreshObservableScrollView::class.java.simpleName
    }

    /**
     * Read by InterceptScrollView on every scroll change; while null, scroll positions are not
     * reported.
     */
    var scrollListener: ScrollViewListener? = null

    fun setScrollViewListener(listener: ScrollViewListener) {
        scrollListener = listener
    }

    /**
     * The base receives this InterceptScrollView, so drag interception, scroll callbacks and
     * over-scroll forwarding all come from it.
     */
    override fun createRefreshableView(context: Context, attrs: AttributeSet?): View {
        return InterceptScrollView(context, attrs)
    }

    override fun isReadyForPullEnd(): Boolean {
        val scrollViewChild = refreshableView?.getChildAt(0)
        if (null != scrollViewChild) {
            // Ready once the offset reaches the child height minus this view's height; e.g. a 2000
            // px child in an 800 px view is ready from scrollY 1200. With no child the end is
            // never ready.
            return refreshableView!!.scrollY >= scrollViewChild.height - height
        }
        return false
    }

    override fun isReadyForPullStart(): Boolean {
        // Only an exact offset of zero allows a pull from the start.
        return refreshableView!!.scrollY == 0
    }

    override fun getPullToRefreshScrollDirection(): PullToRefreshBase.Orientation {
        return PullToRefreshBase.Orientation.VERTICAL
    }

    inner class InterceptScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

        /**
         * Position of the last ACTION_DOWN; move distances are measured from it, not from the
         * previous move.
         */
        private var initialY: Float = 0.toFloat()
        private var initialX: Float = 0.toFloat()
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        /**
         * Latched when a move is judged horizontal; until UP or CANCEL every later MOVE returns
         * false without consulting ScrollView.
         */
        private var isDragging: Boolean = false

        private val scrollRange: Int
            get() {
                var scrollRange = 0
                if (childCount > 0) {
                    val child = getChildAt(0)
                    // The largest scroll offset is the child height minus the content area,
                    // floored at zero; e.g. child 1500, height 1000 and paddings 20 and 20 give
                    // 1500 - 960 = 540.
                    scrollRange = Math.max(0,
                            child.height - (height - paddingBottom - paddingTop))
                }
                return scrollRange
            }

        /**
         * note 注意这里设置返回值为false，是为了使得方法直接返回，后面的事件不再交给自己的OnTouchEvent
         */
        override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
            if (ev == null) {
                return super.onInterceptTouchEvent(ev)
            }
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialY = ev.y
                    initialX = ev.x
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        return false
                    }
                    val currentY = ev.y
                    val currentX = ev.x
                    val dx = Math.abs(currentX - initialX)
                    val dy = Math.abs(currentY - initialY)
                    // 横向移动超过touchSlop且大于纵向移动时，不拦截事件
                    if (dx > touchSlop && dx > dy) {
                        isDragging = true
                        return false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                }
            }
            // DOWN, UP, CANCEL and short or vertical moves fall through to ScrollView's normal
            // interception.
            return super.onInterceptTouchEvent(ev)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)

            // Bottom is matched by exact equality and tested first. For example, a 1000 px child
            // in a 1000 px view with no padding reports bottom at scrollY 0 rather than top.
            if (scrollY + height - paddingTop - paddingBottom == getChildAt(0).height) {
                // 判断底部
                scrollListener?.onScrollBottom()
            } else if (scrollY == 0) {
                // 判断顶部
                scrollListener?.onScrollTop()
            } else {
                scrollListener?.onScrollMiddle()
            }
            // The raw offset follows the position callback on every change.
            scrollListener?.onScrollChanged2(scrollY)
        }

        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
                                  scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int,
                                  maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
            // The base result is kept and returned, while the helper is called for every step.
            val scrolledOver = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
            // Passes the outer pull-to-refresh view rather than this inner one, along with both
            // deltas, current offsets, the computed scrollRange and whether the step came from
            // touch.
            OverScrollHelper.overScrollChanged(this@PullToRefreshObservableScrollView, deltaX,
                    scrollX, deltaY, scrollY, scrollRange, isTouchEvent)
            return scrolledOver
        }

    }

    /**
     * Set through setScrollViewListener. For each scroll change, one of the three position methods
     * is called first, then onScrollChanged2.
     */
    interface ScrollViewListener {

        fun onScrollChanged2(scrollY: Int)

        fun onScrollMiddle()

        fun onScrollTop()

        fun onScrollBottom()
    }
}

/*
 * FrameLayout that sends its touch dispatch, interception and handling through an optional
 * interceptor. It reports every measure and layout pass to an optional listener. An XML flag, read
 * once at construction, makes it hide itself at the start of any measure where all its children
 * are GONE. Each touch override passes the superclass call to the interceptor as a lambda. The
 * superclass result is used directly when no interceptor is set or the interceptor returns null.
 */
package com.hikvision.hikconnect.library.view.extlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import unnamed.LayoutListener
import unnamed.R
import unnamed.TouchInterceptor

class ExtFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var touchEventInterceptor: TouchInterceptor? = null
    var layoutListener: LayoutListener? = null
    /**
     * Comes from the hideWhenAllChildHidden XML attribute only; defaults to false.
     */
    private var hideWhenAllChildHidden = false

    init {
        // The flag is copied out before recycle(); with null attrs the false default applies.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ExtFrameLayout
        ).also {
            hideWhenAllChildHidden = it.getBoolean(
                R.styleable.ExtFrameLayout_hideWhenAllChildHidden,
                false
            )
        }.recycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // consumeTouch decides the dispatch result and may run the superclass dispatch through the
        // lambda.
        return touchEventInterceptor?.consumeTouch(ev) {
            super.dispatchTouchEvent(ev)
        } ?: super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // handleTouchUp decides interception, with the default interception available through the
        // lambda.
        return touchEventInterceptor?.handleTouchUp(ev) {
            super.onInterceptTouchEvent(ev)
        } ?: super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The listener is told only after the children have been laid out by FrameLayout.
        layoutListener?.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hideWhenAllChildHidden) {
            // An empty layout passes all() as well, so it is hidden when the flag is set;
            // INVISIBLE children do not count as hidden.
            val allHidden = (0 until childCount).all {
                getChildAt(it).visibility == View.GONE
            }
            if (allHidden) {
                // Visibility is only ever turned to GONE here, never restored.
                visibility = View.GONE
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The listener sees the dimensions FrameLayout has just measured.
        layoutListener?.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchEventInterceptor?.dispatchTouch(event) {
            super.onTouchEvent(event)
        } ?: super.onTouchEvent(event)
    }
}

/*
 * Shrinks its default measurement to the largest box with height = width * mRatio that fits inside
 * it, then measures the children again at that size; a ratio of 0 or an empty measurement keeps
 * the default size.
 */
package com.hikvision.hikconnect.playui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.hikvision.hikconnect.base.frame.BaseLayout

open class RatioFrameLayout constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    BaseLayout(context, attrs, defStyleAttr) {
    var mRatio: Float = 0.toFloat()

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    fun setRatio(ratio: Float) {
        // Negative ratios are clamped to 0, which turns the adjustment off; the value is read only
        // in onMeasure.
        mRatio = if (ratio < 0) 0f else ratio
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (mRatio <= 0 || measuredWidth == 0 || measuredHeight == 0) return

        val widthSize: Int
        val heightSize: Int

        // Example with mRatio 0.5625: a measured 1000x500 gives 500 / 0.5625 ≈ 888 < 1000, so the
        // result is 888x500; a measured 1000x600 gives about 1066, so the result is 1000x562.
        if (measuredHeight / mRatio < measuredWidth) {
            heightSize = measuredHeight
            widthSize = (heightSize / mRatio).toInt()
        } else {
            widthSize = measuredWidth
            heightSize = (widthSize * mRatio).toInt()
        }

        // Children are measured again with the new sizes but keep the original spec modes.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(heightMeasureSpec))
        )

        setMeasuredDimension(widthSize, heightSize)
    }
}

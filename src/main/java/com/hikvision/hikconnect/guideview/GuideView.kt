package com.hikvision.hikconnect.guideview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.hikvision.hikconnect.guideview.configuration.GuideViewConfiguration

/**
 * A mask over the whole window with a hole around the target; the info views sit below the
 * hole when it is in the upper half of the window, above it otherwise.
 */
class GuideView(context: Context, private val configuration: GuideViewConfiguration, maskColor: Int) :
    FrameLayout(context) {

    var targetRect: Rect = Rect()
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val maskPaint = Paint().apply { color = maskColor }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private fun holeRect() = RectF(
        (targetRect.left - configuration.offsetX).toFloat(),
        (targetRect.top - configuration.offsetY).toFloat(),
        (targetRect.right + configuration.offsetW).toFloat(),
        (targetRect.bottom + configuration.offsetH).toFloat()
    )

    override fun onDraw(canvas: Canvas) {
        // The hole clears the mask's own layer only, not the page drawn beneath it.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        val hole = holeRect()
        if (configuration.shape == 4) {
            val radius = hole.height() / 4
            canvas.drawRoundRect(hole, radius, radius, clearPaint)
        } else {
            canvas.drawRect(hole, clearPaint)
        }
        canvas.restoreToCount(layer)
        super.onDraw(canvas)
    }

    override fun generateDefaultLayoutParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val hole = holeRect()
        val below = hole.centerY() < (bottom - top) / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childTop = if (below) hole.bottom.toInt() else hole.top.toInt() - child.measuredHeight
            val childLeft = ((right - left - child.measuredWidth) / 2).coerceAtLeast(0)
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        }
    }

    /** Touches on the hole reach the target only when it is clickable; the mask takes the rest. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !(configuration.isTargetClickable && holeRect().contains(event.x, event.y))
    }
}

package com.hikvision.hikconnect.library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one a page, the current page's dot filled in white and the others grey. */
class CustomIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var count = 0
    private var position = 0
    private val radius = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCount(count: Int) {
        this.count = count
        position = position.coerceIn(0, maxOf(count - 1, 0))
        requestLayout()
        invalidate()
    }

    fun setPosition(position: Int) {
        this.position = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * radius * 4).toInt() + paddingLeft + paddingRight
        val height = (radius * 4).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val startX = (width - count * radius * 4) / 2 + radius * 2
        for (i in 0 until count) {
            paint.color = if (i == position) Color.WHITE else Color.GRAY
            canvas.drawCircle(startX + i * radius * 4, height / 2f, radius, paint)
        }
    }
}

package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.util.Utils

/**
 * A progress bar that in the shape of a ring with progress display
 */
class RingProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Paint for drawing the background of the ring progress bar
     */
    val backgroundPaint = Paint()
    /**
     * Paint for drawing the progress
     */
    val progressPaint = Paint()
    /**
     * Width of the ring, also the linewidth of the progress bar
     */
    val ringWidth: Float
    /**
     * Bounds for the ring to be drawn
     */
    val ringBounds = RectF()
    /**
     * Current progress
     */
    private var progress: Int = 0
    /**
     * Current maximum value of the progress
     */
    private var max: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgress)
        val bgColor = typedArray.getColor(R.styleable.RingProgress_backgroundColor, context.resources.getColor(R.color.common_line))
        val progressColor = typedArray.getColor(R.styleable.RingProgress_progressColor, context.resources.getColor(R.color.c1))
        ringWidth = typedArray.getDimension(R.styleable.RingProgress_ringWidth, Utils.dpToPx(context, 10f))
        backgroundPaint.run {
            color = bgColor
            isAntiAlias = true
            strokeWidth = ringWidth
            style = Paint.Style.STROKE
        }
        progressPaint.run {
            color = progressColor
            strokeWidth = ringWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        progress = typedArray.getInt(R.styleable.RingProgress_progress, 0)
        // Without attributes, progress starts at 0 of 100.
        max = typedArray.getInt(R.styleable.RingProgress_max, 100)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        (width / 2f).run center@{
            // The radius is inset by half the stroke so the ring stays inside the view. Centre and
            // radius come from the width only. Example: width 200 and ringWidth 20 give centre
            // 100, radius 90, and a stroke spanning 80..100.
            val radius = this - ringWidth / 2
            canvas.drawCircle(this, this, radius, backgroundPaint)
            ringBounds.run {
                left = this@center - radius
                top = this@center - radius
                right = this@center + radius
                bottom = this@center + radius
                // The arc starts at 12 o'clock (-90°) and sweeps clockwise. Example: 25 of 100
                // gives 90°.
                canvas.drawArc(this, -90f, progress * 1.0f / max.toFloat() * 360, false, progressPaint)
            }
        }
    }

    fun setMax(max: Int) {
        this.max = max
    }

    fun setProgress(progress: Int) {
        // The value is capped at the max in force when it is set. A later setMax does not cap it
        // again.
        this.progress = if (progress <= max) { progress } else { max }
        invalidate()
    }
}

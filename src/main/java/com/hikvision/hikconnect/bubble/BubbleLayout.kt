/*
 * Draws a white rounded body with a triangular arrow on the look side, then the FrameLayout
 * children over it. Padding reserves the arrow's length on the look side, so children sit clear of
 * the arrow. Changing look re-pads the layout, while changes to the arrow's position, width and
 * corner radii only redraw it. All sizes scale with the screen density.
 */
package com.hikvision.hikconnect.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A rounded white bubble with an arrow ("look") on one side, pointing at what the bubble belongs
 * to. Its child sits inside the bubble, clear of the arrow.
 */
open class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Look { LEFT, TOP, RIGHT, BOTTOM }

    private val density = context.resources.displayMetrics.density
    private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val lookPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val cornerRadius = 8 * density
    private var lookWidth = (17 * density).toInt()
    private val lookLength = (10 * density).toInt()
    /**
     * One radius per arrow corner, with indexes 0 to 3 set by the four setters. Only the largest
     * is applied.
     */
    private val arrowRadii = IntArray(4)

    /** The side the arrow is on. */
    var look = Look.TOP
        set(value) {
            field = value
            updatePadding()
        }

    /** Where the arrow's centre lies along its side, in pixels; negative centres it. */
    var lookPosition = -1
        set(value) {
            field = value
            invalidate()
        }

    init {
        // A FrameLayout skips onDraw by default; without this call the body and arrow would not be
        // painted.
        setWillNotDraw(false)
        updatePadding()
    }

    fun setLookWidth(width: Int) {
        lookWidth = width
        invalidate()
    }

    fun setArrowTopLeftRadius(radius: Int) = setArrowRadius(0, radius)

    fun setArrowTopRightRadius(radius: Int) = setArrowRadius(1, radius)

    fun setArrowDownLeftRadius(radius: Int) = setArrowRadius(2, radius)

    fun setArrowDownRightRadius(radius: Int) = setArrowRadius(3, radius)

    private fun setArrowRadius(corner: Int, radius: Int) {
        arrowRadii[corner] = radius
        val round = arrowRadii.max()
        // CornerPathEffect rounds every corner of the arrow path with the largest radius. When all
        // radii are 0, the effect is removed and the arrow has sharp corners.
        lookPaint.pathEffect = if (round > 0) CornerPathEffect(round.toFloat()) else null
        invalidate()
    }

    private fun updatePadding() {
        // A 4dp pad on every side, plus the arrow length on the look side. For example, at density
        // 2 with look TOP, the top padding is 8 + 20 = 28 and the other sides are 8.
        val pad = (4 * density).toInt()
        setPadding(
            pad + if (look == Look.LEFT) lookLength else 0, pad + if (look == Look.TOP) lookLength else 0,
            pad + if (look == Look.RIGHT) lookLength else 0, pad + if (look == Look.BOTTOM) lookLength else 0
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val len = lookLength.toFloat()
        // The body rectangle leaves out the strip where the arrow is drawn.
        val body = RectF(
            if (look == Look.LEFT) len else 0f, if (look == Look.TOP) len else 0f,
            if (look == Look.RIGHT) w - len else w, if (look == Look.BOTTOM) h - len else h
        )
        canvas.drawRoundRect(body, cornerRadius, cornerRadius, bodyPaint)
        val along = if (look == Look.TOP || look == Look.BOTTOM) w else h
        val half = lookWidth / 2f
        // The centre is clamped so the arrow's base stays off the rounded corners. At density 2,
        // the radius is 16 and half is 17, so a 400px side allows 33..367, and a lookPosition of
        // 10 becomes 33. maxOf keeps the range valid on sides shorter than 2·(radius + half).
        val centre = (if (lookPosition < 0) along / 2 else lookPosition.toFloat())
            .coerceIn(cornerRadius + half, maxOf(cornerRadius + half, along - cornerRadius - half))
        val arrow = Path()
        when (look) {
            // Each arrow's base lies on the body's edge and its tip on the view's edge.
            Look.TOP -> { arrow.moveTo(centre - half, len); arrow.lineTo(centre, 0f); arrow.lineTo(centre + half, len) }
            Look.BOTTOM -> { arrow.moveTo(centre - half, h - len); arrow.lineTo(centre, h); arrow.lineTo(centre + half, h - len) }
            Look.LEFT -> { arrow.moveTo(len, centre - half); arrow.lineTo(0f, centre); arrow.lineTo(len, centre + half) }
            Look.RIGHT -> { arrow.moveTo(w - len, centre - half); arrow.lineTo(w, centre); arrow.lineTo(w - len, centre + half) }
        }
        arrow.close()
        canvas.drawPath(arrow, lookPaint)
        super.onDraw(canvas)
    }
}

package com.zijunlin.Zxing.Demo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The frame over the camera preview of the scan page: the area around a centred square is dimmed,
 * and the picture of the last code found is shown in the square until the scan starts again.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    var resultBitmap: Bitmap? = null

    private val paint = Paint().apply { color = Color.parseColor("#60000000") }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        canvas.drawRect(0f, 0f, width.toFloat(), top, paint)
        canvas.drawRect(0f, top + side, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, top, left, top + side, paint)
        canvas.drawRect(left + side, top, width.toFloat(), top + side, paint)
        resultBitmap?.let { canvas.drawBitmap(it, null, android.graphics.RectF(left, top, left + side, top + side), null) }
    }
}

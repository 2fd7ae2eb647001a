package com.hikvision.hikconnect.axiom2.add.qrcode.zixing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The frame over the camera preview that the QR label is to be held in: the area around a centred
 * square is dimmed.
 */
open class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply { color = Color.parseColor("#60000000") }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        canvas.drawRect(0f, 0f, width.toFloat(), top, paint)
        canvas.drawRect(0f, top + side, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, top, left, top + side, paint)
        canvas.drawRect(left + side, top, width.toFloat(), top + side, paint)
    }
}

package com.zijunlin.Zxing.Demo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * The frame over the camera preview of the scan page (the panel's scanner frame), which also shows
 * the picture of the last code found in its square until the scan starts again.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) :
    com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView(context, attrs) {

    @JvmField
    var resultBitmap: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        resultBitmap?.let { canvas.drawBitmap(it, null, RectF(left, top, left + side, top + side), null) }
    }
}

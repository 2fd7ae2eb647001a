package com.zijunlin.Zxing.Demo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.google.zxing.ResultPoint
import unnamed.CameraHolder

/**
 * The frame over the camera preview of the scan page (the panel's scanner frame), which also shows
 * the picture of the last code found in its square until the scan starts again, and the points of a
 * code that the decoder is reading (in the camera frame's coordinates, scaled to the view).
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) :
    com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView(context, attrs) {

    @JvmField
    var resultBitmap: Bitmap? = null

    private val possibleResultPoints = ArrayList<ResultPoint>()
    private val pointPaint = Paint().apply { color = Color.YELLOW }

    /** Called on the decoding thread. */
    fun addPossibleResultPoint(point: ResultPoint) {
        synchronized(possibleResultPoints) {
            if (possibleResultPoints.size >= 20) possibleResultPoints.removeAt(0)
            possibleResultPoints.add(point)
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        resultBitmap?.let { canvas.drawBitmap(it, null, RectF(left, top, left + side, top + side), null) }
        val frame = CameraHolder.instance.camera?.parameters?.previewSize ?: return
        synchronized(possibleResultPoints) {
            for (p in possibleResultPoints) {
                canvas.drawCircle(p.x * width / frame.width, p.y * height / frame.height, 6f, pointPaint)
            }
        }
    }
}

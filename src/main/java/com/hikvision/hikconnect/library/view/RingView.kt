/*
 * Draws one filled circle at the view center whose radius steps outward on a background thread
 * while its alpha falls, so the ring pulses repeatedly. Making the view VISIBLE starts a worker
 * thread that executes run(). Any other visibility, or detaching, sets stopped and clears the
 * radius. The loop and onDraw share currentRadius, stopped and worker through volatile fields, and
 * each tick updates radius and paint alpha, then calls postInvalidate.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import unnamed.R

/**
 * The view is its own Runnable; run is the body of the worker thread started in setVisibility.
 */
class RingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs),
    Runnable {
    /**
     * 画笔
     */
    private val paint: Paint = Paint()

    // 当前半径
    @Volatile
    private var currentRadius = 0f

    // 是否停止，停止闪烁
    @Volatile
    private var stopped = true

    // 当前运行动画循环的线程
    @Volatile
    private var worker: Thread? = null

    // 能接受的最小半径
    var minRadius = 0f

    // 每一次动画间隔增加的半径
    var stepRadius = 0f

    /**
     * 设置基准颜色值
     * @param baseColor
     */
    var baseColor: Int
        get() = 0
        set(baseColor) {
            paint.color = baseColor
        }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.RingView,
        )
        // Defaults to fully transparent when the attribute is absent.
        baseColor = ta.getColor(
            R.styleable.RingView_baseColor,
            0x00000000,
        )
        minRadius =
            ta.getDimension(R.styleable.RingView_minRadius, 0f)
        stepRadius =
            ta.getDimension(R.styleable.RingView_stepRadius, 0f)
        ta.recycle()
        // Alpha is set to 0 after the color, since assigning a color also sets alpha; visible
        // alpha comes later from run or onMeasure.
        paint.apply {
            isAntiAlias = true
            alpha = 0
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopped = true
        currentRadius = 0f
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // 在中心处画一个指定半径的圆
        if (currentRadius > 0f) {
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                currentRadius,
                paint,
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 默认值最大半径是看View的宽高与最大间取最小值的一半
        val maxRadius =
            kotlin.math.min(width / 2, height / 2).toFloat()
        // 半径越大，alpha值越小
        paint.alpha =
            ((maxRadius - currentRadius + stepRadius) * 255 / maxRadius).toInt()
    }

    override fun run() {
        // The loop ends once stopped is set, when stepRadius is not positive, when the thread is
        // interrupted, or when a newer thread has replaced worker.
        while (!stopped && stepRadius > 0f && !Thread.currentThread().isInterrupted &&
            worker === Thread.currentThread()
        ) {
            try {
                Thread.sleep(500)
            } catch (e: Exception) {
                // Restoring the interrupt flag makes the while check exit after this tick.
                Thread.currentThread().interrupt()
            }
            // 默认值最大半径是看View的宽高与最大间取最小值的一半
            val maxRadius = kotlin.math.min(width / 2, height / 2)
            // With minRadius 10, stepRadius 10 and maxRadius 50, the radius goes 30, 40, 50, then
            // 60 > 50 resets it to 20. Alpha is then (50 - 20 + 10) * 255 / 50 = 204.
            if (currentRadius + stepRadius <= maxRadius) {
                currentRadius += stepRadius
            } else {
                // 再次从最小半径开始增长
                currentRadius = minRadius + stepRadius
            }
            // 半径越大，alpha值越小
            val alpha = ((maxRadius - currentRadius + stepRadius) * 255 / maxRadius).toInt()
            Log.d(TAG, "currentRadius:$currentRadius, alpha:$alpha, maxRadius:$maxRadius")
            paint.alpha = alpha
            postInvalidate()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The stopped check avoids starting another loop while one is marked as running.
        if (visibility == View.VISIBLE) {
            if (stopped) {
                stopped = false
                // Starts one step above minRadius, so the first frame already shows a circle.
                currentRadius = minRadius + stepRadius
                postInvalidate()
                val thread = Thread(this)
                worker = thread
                thread.start()
            }
        } else {
            // Interrupt wakes a sleeping worker, and radius 0 makes onDraw skip the circle.
            stopped = true
            worker?.interrupt()
            currentRadius = 0f
            postInvalidate()
        }
    }

    companion object {
        private val TAG = RingView::class.simpleName
    }
}

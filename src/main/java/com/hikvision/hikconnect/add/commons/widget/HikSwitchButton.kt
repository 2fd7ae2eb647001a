/*
 * Draws a pill-shaped on/off switch: a rounded background, an optional label on the side away from
 * the thumb, and a white round thumb on top. onSizeChanged derives all geometry from the view size
 * and padding, and onDraw only reads it. In the two animation states a 0-to-1 ValueAnimator grows
 * onRect rightward or moves offRect's left edge leftward, drags the thumb's x along and requests a
 * redraw. In the two rest states placeThumbAtRest pins the thumb to one end. The status setter
 * re-places the thumb and redraws.
 */
package com.hikvision.hikconnect.add.commons.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import unnamed.Logger2
import unnamed.R
import unnamed.SwitchButtonAnimatorListener

class HikSwitchButton : View {
    private val TAG = "HikSwitchButton"

    // 绘制的内容宽度
    private var contentWidth = 0
    // 绘制的内容高度
    private var contentHeight = 0

    /**
     * Shared by the background, the sliding overlay and the thumb, so its color is set again
     * before each of those draws.
     */
    lateinit var paint: Paint
    /**
     * Center-aligned, so textX and offTextX are the horizontal centres of the labels, not their
     * left edges.
     */
    lateinit var textPaint: Paint

    // 开文本的水平绘制坐标
    private var textX = 0f
    // 关文本的水平绘制坐标
    private var offTextX = 0f
    // 文本的垂直绘制坐标（基线）
    private var textY = 0f

    // 动画执行的百分比
    private var animatedFraction = 0f

    // 当前开关的开关状态，默认处于关
    var status = OFF
        set(value) {
            // Assigned before placeThumbAtRest because that method reads status; for ON_ANIM or
            // OFF_ANIM it leaves the thumb where the animator put it.
            field = value
            placeThumbAtRest()
            invalidate()
        }

    /**
     * -1 as an ARGB int is opaque white; it is also the fallback when the text color attribute is
     * absent.
     */
    private var textColor = -1
    private var textSize = 20f
    private var onColor = DEFAULT_ON_COLOR
    private var offColor = DEFAULT_OFF_COLOR
    // 开背景
    private var onRect = RectF()
    // 关背景
    private var offRect = RectF()
    // 背景
    private var backgroundRect = RectF()

    // 背景上的边框
    private var borderWidth = 4
    // 游标中心点
    private var thumbCenter = PointF()
    // 游标半径
    private var thumbRadius = 20

    /**
     * Labels are drawn only when non-blank and only in the matching rest state, never during an
     * animation.
     */
    private var textOn: String? = null
    private var textOff: String? = null

    /**
     * Set to null when the view is detached while the animator is running.
     */
    private var animator: ValueAnimator? = null

    @SuppressLint("Recycle")
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A non-null context is required: with null, attributes is null and the !! below throws.
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.HikSwitchButton)
        textSize = attributes?.getDimensionPixelSize(
            R.styleable.HikSwitchButton_hikSwitchBtnTextSize, 20)!!.toFloat()
        textColor = attributes!!.getColor(R.styleable.HikSwitchButton_hikSwitchBtnTextColor, -1)
        textOn = attributes.getString(R.styleable.HikSwitchButton_hikSwitchBtnTextOn)
        textOff = attributes.getString(R.styleable.HikSwitchButton_hikSwitchBtnTextOff)
        onColor = attributes.getColor(R.styleable.HikSwitchButton_hikSwitchBtnOnColor, DEFAULT_ON_COLOR)
        offColor = attributes.getColor(R.styleable.HikSwitchButton_hikSwitchBtnOffColor,
            DEFAULT_OFF_COLOR)
        borderWidth = attributes.getDimensionPixelOffset(
            R.styleable.HikSwitchButton_hikSwitchBtnBorderWidth, 4)
        // Recycled only after every attribute has been read; the typed array must not be touched
        // after this.
        attributes.recycle()
        paint = Paint().apply { isAntiAlias = true }

        textPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            // Qualified because inside apply a bare textSize would mean the Paint's own property.
            textSize = this@HikSwitchButton.textSize
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT_BOLD
        }
        createAnimator()
    }

    private fun createAnimator() {
        // Only builds when animator is null.
        if (animator == null) {
            // Runs from 0 to 1 over SWITCH_ANIM_TIME (200 ms). Each update rebuilds one rectangle
            // from the current fraction.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = SWITCH_ANIM_TIME
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { switchButton ->
                    run {
                        this@HikSwitchButton.animatedFraction = switchButton.animatedValue as Float

                        Logger2.debug(TAG, "animateValue:" + this@HikSwitchButton.animatedFraction)

                        when (status) {
                            ON_ANIM -> {
                                onRect.left = paddingLeft.toFloat()
                                onRect.top = paddingTop.toFloat()
                                // The right edge goes from one pill height to full width. Example:
                                // width 120, no padding, height 40: right = 80 × f + 40, so 40 at
                                // f = 0 and 120 at f = 1. With border 4 and radius 16 the thumb
                                // ends at x = 100, which matches the ON rest position.
                                onRect.right = (measuredWidth - paddingLeft - paddingRight - contentHeight) *
                                        this@HikSwitchButton.animatedFraction + paddingLeft + contentHeight
                                onRect.bottom = (measuredHeight - paddingBottom).toFloat()

                                thumbCenter.x = onRect.right - borderWidth - thumbRadius
                                Logger2.debug(TAG, "onPathRoundRect:" + onRect)
                            }
                            OFF_ANIM -> {
                                // Mirror of ON_ANIM: with the same numbers left = 80 × (1 − f),
                                // going from 80 to 0. The thumb ends at x = 0 + 4 + 16 = 20, which
                                // is the OFF rest position.
                                offRect.left = (measuredWidth - paddingLeft
                                        - paddingRight - contentHeight) * (1 - this@HikSwitchButton.animatedFraction) + paddingLeft
                                offRect.right = (measuredWidth - paddingRight).toFloat()
                                offRect.top = paddingTop.toFloat()
                                offRect.bottom = (measuredHeight - paddingBottom).toFloat()

                                thumbCenter.x = offRect.left + borderWidth + thumbRadius
                                Logger2.debug(TAG, "onPathRoundRect:" + offRect)
                            }
                        }
                        // postInvalidate, unlike invalidate, may be called from a thread other
                        // than the UI thread.
                        postInvalidate()
                    }
                }
                addListener(SwitchButtonAnimatorListener(this@HikSwitchButton))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 离开窗口时若动画仍在进行，需要结束动画
        if (animator?.isRunning == true) {
            // Cancelled and dropped.
            animator?.cancel()
            animator = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // OFF_ANIM paints the on color underneath while the grey offRect grows over it. ON_ANIM
        // paints grey underneath while the green onRect grows.
        when (status) {
            ON, OFF_ANIM -> paint.color = onColor
            else -> paint.color = offColor
        }

        // A corner radius of half the content height gives semicircular ends; the integer division
        // drops an odd pixel.
        canvas?.drawRoundRect(backgroundRect, (contentHeight / 2).toFloat(), (contentHeight / 2).toFloat(), paint)

        when (status) {
            ON_ANIM -> {
                paint.color = onColor
                canvas?.drawRoundRect(onRect, (contentHeight / 2).toFloat(), (contentHeight / 2).toFloat(), paint)
            }
            OFF_ANIM -> {
                paint.color = offColor
                canvas?.drawRoundRect(offRect, (contentHeight / 2).toFloat(), (contentHeight / 2).toFloat(), paint)
            }
        }

        if (status == ON && textOn?.isNotBlank() == true) {
            canvas?.drawText(textOn!!, textX, textY, textPaint)
        } else if (status == OFF && textOff?.isNotBlank() == true) {
            canvas?.drawText(textOff!!, offTextX, textY, textPaint)
        }

        // The thumb is drawn last, so it covers the background, the overlay and any label.
        paint.color = Color.WHITE
        canvas?.drawCircle(thumbCenter.x, thumbCenter.y, thumbRadius.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        Logger2.debug(TAG,"onSizeChanged")

        // 绘制文本坐标
        val fontMetrics = textPaint.fontMetrics
        // Baseline that centres the text vertically: fontMetrics.top is negative and bottom
        // positive. Example: h 40, top −20, bottom 5 gives 20 + 10 − 2.5 = 27.5.
        textY = (h / 2).toFloat() - fontMetrics.top / 2 - fontMetrics.bottom / 2

        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom
        val spaceX = (contentWidth - contentHeight) / 2
        // With textAlign CENTER these are label centres beside the thumb: width 120, height 40
        // gives textX 40 (plus paddingLeft), left of a right-hand thumb, and offTextX 80 (plus
        // paddingLeft), right of a left-hand thumb.
        textX = (paddingLeft + spaceX).toFloat()
        offTextX = (paddingLeft + (contentWidth + contentHeight) / 2).toFloat()

        // Only logs: layout goes on regardless. At 120 × 40 the test is 120 > 120, so it does not
        // fire.
        if (contentHeight * 3 > contentWidth) {
            Logger2.info(TAG, "height is too small !!!")
        }
        // 计算游标半径
        thumbRadius = contentHeight / 2 - borderWidth
        // 计算背景矩形
        backgroundRect = RectF(paddingLeft.toFloat(), paddingTop.toFloat(),
            (paddingLeft + contentWidth).toFloat(),
            (paddingTop + contentHeight).toFloat())
        // 计算游标所在中心点
        placeThumbAtRest()
        // The thumb's y never changes after sizing; only x moves.
        thumbCenter.y = (h / 2).toFloat()
        invalidate()
    }

    /**
     * Puts the thumb's x at the ON or OFF end. While animating x is left alone; the animator owns it.
     */
    private fun placeThumbAtRest() {
        when (status) {
            // Uses the laid-out width, so it is only meaningful once the view has been sized.
            ON -> thumbCenter.x = (width - paddingRight - borderWidth - thumbRadius).toFloat()
            OFF -> thumbCenter.x = (paddingLeft + borderWidth + thumbRadius).toFloat()
        }
    }

    /**
     * ON and OFF are rest states. ON_ANIM and OFF_ANIM mark a transition during which the animator
     * owns the overlay rectangles and the thumb's x.
     */
    companion object {
        // 开关关闭
        private const val OFF = 2
        // 开关打开
        private const val ON = 1
        // 开关动画打开
        private const val ON_ANIM = 3
        // 开关动画关闭
        private const val OFF_ANIM = 4

        // 开关状态切换动画时间
        private const val SWITCH_ANIM_TIME = 200L

        // 默认开颜色
        private val DEFAULT_ON_COLOR = Color.parseColor("#4dd865")
        // 默认关颜色
        private val DEFAULT_OFF_COLOR = Color.parseColor("#bbbbbb")
    }
}

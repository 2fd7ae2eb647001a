/*
 * Draws a pill-shaped on/off switch on a canvas and animates the change between its two states.
 * Attributes read in the constructor set the label text, colors and border width, and
 * onSizeChanged calls computeLayout to derive the background rectangle, thumb radius, label
 * positions and thumb center from the padded size. setSwitchState either jumps straight to a
 * resting state and recomputes the layout, or sets a transitional status and starts the shared
 * ValueAnimator. That animator's update callback grows onRect or offRect and moves the thumb with
 * it, and its end or cancel listener settles the status. onDraw reads the status to pick fill
 * colors, which rectangle to overlay and which label to show.
 */
package com.hikvision.hikconnect.library.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import unnamed.R

class HCSwitchButton: View {
    //view的宽高
    private var contentWidth = 0
    private var contentHeight = 0

    //view的状态，开1/关2/打开过程3/关闭过程4
    var status: Int = Status.STATUS_OFF

    //文字的大小与颜色
    private var textSize = 20f
    private var textColor = Color.WHITE

    //开与关的文字x坐标
    private var onTextX = 0f
    private var offTextX = 0f
    private var textBaselineY = 0f

    //打开与关闭状态时的颜色
    private var onColor = defaultOnColor
    private var offColor = defaultOffColor

    //开启状态时的圆角矩形
    private var onRect = RectF()

    //关闭状态时的圆角矩形
    private var offRect = RectF()

    //外侧圆角矩形，大小一直不变，海底背景
    private var backgroundRect = RectF()

    //圆圈与背景的矩形的边距
    private var borderWidth = 4

    //圆心坐标
    private var thumbCenter = PointF()

    /**
     * 圆圈的半径
     */
    private var thumbRadius = 20

    /**
     * 打开与关闭时的文字
     */
    private var onText: String? = null
    private var offText: String? = null

    /**
     * 开启和关闭动画
     */
    private var animator: ValueAnimator? = null

    /**
     * 画笔
     */
    lateinit var paint: Paint

    /**
     * 文字画笔
     */
    lateinit var textPaint: Paint

    /**
     * 动画执行状态比例 0.0 - 1.0
     */
    private var animationFraction = 0f

    companion object {
        // 默认开启颜色
        private val defaultOnColor = Color.parseColor("#4dd865")
        // 默认关闭颜色
        private val defaultOffColor = Color.parseColor("#bbbbbb")
        /**
         * With width 100, no padding, contentHeight 40, borderWidth 4 and thumbRadius 16, fraction
         * 0.5 while opening gives onRect.right = 60 * 0.5 + 40 = 70 and thumb x = 70 - 4 - 16 =
         * 50.
         */
        private fun updateAnimation(switchButton: HCSwitchButton, valueAnimator: ValueAnimator) {
            switchButton.animationFraction = valueAnimator.animatedValue as Float
            // Only the rectangle for the current direction is updated, and the thumb rides its
            // moving edge; in resting states nothing moves.
            if (switchButton.status == Status.STATUS_ON_ANIMATION) {
                switchButton.onRect.left = switchButton.paddingLeft.toFloat()
                switchButton.onRect.top = switchButton.paddingTop.toFloat()
                switchButton.onRect.right = switchButton.paddingLeft + (switchButton.measuredWidth - switchButton.paddingLeft - switchButton.paddingRight - switchButton.contentHeight) * switchButton.animationFraction + switchButton.contentHeight
                switchButton.onRect.bottom = (switchButton.measuredHeight - switchButton.paddingBottom).toFloat()
                switchButton.thumbCenter.x = switchButton.onRect.right - switchButton.borderWidth - switchButton.thumbRadius
            } else if (switchButton.status == Status.STATUS_OFF_ANIMATION) {
                switchButton.offRect.left = switchButton.paddingLeft + (1 - switchButton.animationFraction) * (switchButton.measuredWidth - switchButton.paddingLeft - switchButton.paddingRight - switchButton.contentHeight)
                switchButton.offRect.right = (switchButton.measuredWidth - switchButton.paddingRight).toFloat()
                switchButton.offRect.top = switchButton.paddingTop.toFloat()
                switchButton.offRect.bottom = (switchButton.measuredHeight - switchButton.paddingBottom).toFloat()
                switchButton.thumbCenter.x = switchButton.offRect.left + switchButton.borderWidth + switchButton.thumbRadius
            }
            // 需要刷新View
            switchButton.postInvalidate()
        }
    }

    /**
     * 开关状态
     */
    object Status {
        /**
         * 1 and 2 are resting states; 3 and 4 mark an animation in progress toward on or toward
         * off.
         */
        const val STATUS_ON = 1
        const val STATUS_OFF = 2
        const val STATUS_ON_ANIMATION = 3
        const val STATUS_OFF_ANIMATION = 4
    }

    @SuppressLint("Recycle")
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * If context is null, ta stays null and the !! on the first read throws.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta: TypedArray? =
            context?.obtainStyledAttributes(attrs, R.styleable.HCSwitchButton)
        // Missing attributes fall back to 20 px text, white text, the default colors and a 4 px
        // border.
        textSize = ta?.getDimensionPixelSize(
            R.styleable.HCSwitchButton_hikSwitchBtnTextSize,
            20,
        )!!
            .toFloat()
        textColor = ta.getColor(
            R.styleable.HCSwitchButton_hikSwitchBtnTextColor,
            Color.WHITE,
        )
        onText = ta.getString(R.styleable.HCSwitchButton_hikSwitchBtnTextOn)
        offText = ta.getString(R.styleable.HCSwitchButton_hikSwitchBtnTextOff)
        onColor = ta.getColor(
            R.styleable.HCSwitchButton_hikSwitchBtnOnColor,
            defaultOnColor,
        )
        offColor = ta.getColor(
            R.styleable.HCSwitchButton_hikSwitchBtnOffColor,
            defaultOffColor,
        )
        borderWidth = ta.getDimensionPixelOffset(
            R.styleable.HCSwitchButton_hikSwitchBtnBorderWidth,
            4,
        )
        // Every attribute is read before recycle, because ta must not be used afterwards.
        ta.recycle()
        paint = Paint().apply {
            isAntiAlias = true
        }
        // Center alignment makes onTextX and offTextX the horizontal centers of the labels.
        textPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            textSize = this@HCSwitchButton.textSize
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT_BOLD
        }

        // One animator is created here and reused for every transition until detaching drops it.
        if (animator == null) {
            createAnimator()
        }
    }

    /**
     * 计算布局
     */
    private fun computeLayout(w: Int, h: Int) {
        // 文字垂直居中, (top - bottom) 为文字行高, top 为负数(基准线以上), bottom 为正数(基准线以下),
        // (top - bottom) / 2 - top = (top + bottom) / -2, 因为文字中心位置位于基准线以上，所以基准线等于 View 在 Y 轴上的中间位置加上一半的(top + bottom) / 2
        val fontMetrics = textPaint.fontMetrics
        // With fontMetrics.top -30, bottom 8 and h 60, the baseline is 30 + 15 - 4 = 41.
        textBaselineY =
            (h / 2).toFloat() - fontMetrics.top / 2 - fontMetrics.bottom / 2
        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom
        // 文字水平居中
        onTextX = (paddingLeft + (contentWidth - contentHeight) / 2).toFloat()
        offTextX = (paddingLeft + (contentWidth + contentHeight) / 2).toFloat()

        // 圈圈在最里面，与容器边框的距离
        // 画白色进圈的半径，减去borderWidth，保证有一个边距
        thumbRadius = contentHeight / 2 - borderWidth
        backgroundRect = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + contentWidth).toFloat(),
            (paddingTop + contentHeight).toFloat(),
        )
        // In transitional states only y is set; x is left to updateAnimation.
        if (status == Status.STATUS_ON) {
            // 打开状态的圆心位置
            thumbCenter.x =
                (w - paddingRight - borderWidth - thumbRadius).toFloat()
            thumbCenter.y = (h / 2).toFloat()
        } else if (status == Status.STATUS_OFF) {
            // 关闭状态的圆心位置
            thumbCenter.x =
                (paddingLeft + borderWidth + thumbRadius).toFloat()
            thumbCenter.y = (h / 2).toFloat()
        } else {
            thumbCenter.y = (h / 2).toFloat()
        }
    }


    /**
     * Animates 0 to 1 over 200 ms with an accelerate-decelerate curve, and every frame goes
     * through the companion's updateAnimation.
     */
    private fun createAnimator() {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation -> updateAnimation(this@HCSwitchButton, animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // End and cancel both settle on the target state, so cancelling mid-animation
                // snaps to the destination instead of reverting.
                override fun onAnimationEnd(animation: Animator) {
                    if (status == Status.STATUS_OFF_ANIMATION) {
                        status = Status.STATUS_OFF
                        invalidate()
                    } else if (status == Status.STATUS_ON_ANIMATION) {
                        status = Status.STATUS_ON
                        invalidate()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (status == Status.STATUS_OFF_ANIMATION) {
                        status = Status.STATUS_OFF
                        invalidate()
                    } else if (status == Status.STATUS_ON_ANIMATION) {
                        status = Status.STATUS_ON
                        invalidate()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * 设置开关状态
     */
    fun setSwitchState(on: Boolean, animate: Boolean = false) {
        // The animated path acts only from a resting state toward the other one; a call during an
        // animation, or one asking for the current state, does nothing.
        if (animate) {
            // 待开 ——> 开状态
            if (status == Status.STATUS_OFF && on) {
                status = Status.STATUS_ON_ANIMATION
                // The animator is rebuilt here because onDetachedFromWindow may have set it to
                // null.
                if (animator == null) {
                    createAnimator()
                }
                animator?.start()
            } else if (status == Status.STATUS_ON && !on) {
                status = Status.STATUS_OFF_ANIMATION
                if (animator == null) {
                    createAnimator()
                }
                animator?.start()
            }
        } else {
            status = if (on) Status.STATUS_ON else Status.STATUS_OFF
            // Resting thumb x is computed only in computeLayout; before the first measure both
            // sizes are 0.
            computeLayout(measuredWidth, measuredHeight)
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling fires onAnimationCancel, which settles the status. The next animated call
        // then creates a fresh animator.
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The background takes the color being left: on-colored while closing and off-colored
        // while opening, with the growing rectangle painted over it.
        if (status == Status.STATUS_ON || status == Status.STATUS_OFF_ANIMATION) {
            paint.color = onColor
        } else {
            paint.color = offColor
        }
        // 画背景
        // 海底
        canvas?.drawRoundRect(
            backgroundRect,
            (contentHeight / 2).toFloat(),
            (contentHeight / 2).toFloat(),
            paint,
        )

        // 打开过程的进度盒子
        if (status == Status.STATUS_ON_ANIMATION) {
            if (status == Status.STATUS_ON_ANIMATION) {
                paint.color = onColor
                canvas?.drawRoundRect(
                    onRect,
                    (contentHeight / 2).toFloat(),
                    (contentHeight / 2).toFloat(),
                    paint,
                )
            }
        } else if (status == Status.STATUS_OFF_ANIMATION) {
            // 关闭过程的进度盒子
            if (status == Status.STATUS_OFF_ANIMATION) {
                paint.color = offColor
                canvas?.drawRoundRect(
                    offRect,
                    (contentHeight / 2).toFloat(),
                    (contentHeight / 2).toFloat(),
                    paint,
                )
            }
        }
        // 画打开与关闭字符
        if (status == Status.STATUS_ON
            && onText != null
            && !onText!!.isBlank()
        ) {
            canvas?.drawText(
                (onText)!!,
                onTextX,
                textBaselineY,
                textPaint,
            )
        } else if (status == Status.STATUS_OFF
            && offText != null
            && !offText!!.isBlank()
        ) {
            canvas?.drawText(
                (offText)!!,
                offTextX,
                textBaselineY,
                textPaint,
            )
        }
        // 画进度圈
        paint.color = Color.WHITE
        // The thumb is drawn last, so it sits above the rectangles and the label.
        canvas?.drawCircle(
            thumbCenter.x,
            thumbCenter.y,
            thumbRadius.toFloat(),
            paint,
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout is recomputed on every size change because all geometry derives from w and h.
        computeLayout(w, h)
        invalidate()
    }
}

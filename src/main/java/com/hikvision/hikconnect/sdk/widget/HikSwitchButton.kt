/*
 * Draws a pill-shaped toggle with a round white thumb, optional on/off text and a 200 ms slide
 * between states. Styled XML attributes set colors, text and border at construction. layoutSwitch
 * turns the view size and padding into track, text and thumb geometry, and it runs on every size
 * change. One ValueAnimator drives each transition: its update callback grows a colored overlay
 * and moves the thumb, and its end or cancel callback settles status. onDraw then paints the
 * track, the overlay, the text and the thumb from the current status and geometry.
 */
package com.hikvision.hikconnect.sdk.widget

import android.animation.Animator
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

/**
 * 仿IOS switchbutton
 */
class HikSwitchButton @SuppressLint("Recycle") @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Default fill colors used when the matching XML color attributes are absent.
     */
    companion object {
        val ON_COLOR = Color.parseColor("#4dd865")
        val OFF_COLOR = Color.parseColor("#bbbbbb")

    }

    /**
     * 内容宽度
     */
    private var contentWidth = 0

    /**
     * 内容高度
     */
    private var trackHeight = 0

    /**
     * Horizontal centers for the on and off text; textPaint is center-aligned, so these are the
     * midpoints of the free track area beside the thumb.
     */
    private var textOnX = 0f
    private var textOffX = 0f

    /**
     * Vertical baseline that centers the text in the view; set in layoutSwitch.
     */
    private var textBaseline = 0f

    /**
     * Created in init and again lazily in animateSwitch, because onDetachedFromWindow drops it
     * after cancelling a running animation.
     */
    private var animator: ValueAnimator? = null


    /**
     * Latest animator value from 0 to 1; it sizes the overlay rectangles only while status is 3 or
     * 4.
     */
    private var animFraction = 0f

    // 1 打开, 2 关闭, 3 正在打开动画, 4 正在关闭动画
    var status = 2

    private var textColor = Color.WHITE

    private var textSize = 20f

    private var onColor = ON_COLOR

    private var offColor = OFF_COLOR

    /**
     * Overlay rectangles drawn during the on and off transitions; updateOnAnimation resizes them
     * in place on each frame.
     */
    private var transitionOnRect = RectF()
    private var transitionOffRect = RectF()

    //滑动大圆区域
    private var trackRect = RectF()
    //边框厚度
    private var borderWidth = 4

    /**
     * layoutSwitch sets the thumb center for settled states; updateOnAnimation moves its x while a
     * transition runs.
     */
    private var thumbCenter = PointF()
    /**
     * Replaced in layoutSwitch by half the track height minus the border, which leaves a
     * border-wide gap around the thumb.
     */
    private var thumbRadius = 20
    private var textOn: String? = null

    private var textOff: String? = null
    /**
     * Shared by track, overlay and thumb; onDraw sets its color before each shape because the
     * previous color persists.
     */
    var paint = Paint()
    var textPaint = Paint()

    /**
     * Reads the attributes first and then configures textPaint from them; text size and border
     * width default to 20 and 4 pixels. The TypedArray is recycled once all reads are done, so no
     * attribute can be read after that point.
     */
    init {
        val ta = context
            ?.obtainStyledAttributes(attrs, R.styleable.HikSwitchButton)
        textSize = ta?.getDimensionPixelSize(
            R.styleable.HikSwitchButton_hikSwitchBtnTextSize, 20
        )!!.toFloat()
        textColor = ta.getColor(
            R.styleable.HikSwitchButton_hikSwitchBtnTextColor, Color.WHITE
        )
        textOn = ta.getString(R.styleable.HikSwitchButton_hikSwitchBtnTextOn)
        textOff = ta.getString(R.styleable.HikSwitchButton_hikSwitchBtnTextOff)
        onColor = ta.getColor(
            R.styleable.HikSwitchButton_hikSwitchBtnOnColor, ON_COLOR
        )
        offColor = ta.getColor(
            R.styleable.HikSwitchButton_hikSwitchBtnOffColor, OFF_COLOR
        )
        borderWidth = ta.getDimensionPixelOffset(
            R.styleable.HikSwitchButton_hikSwitchBtnBorderWidth, 4
        )

        ta.recycle()

        paint.isAntiAlias = true

        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = Typeface.DEFAULT_BOLD

        if (animator == null) {
            initAnimator()
        }

    }

    /**
     * Builds a 0-to-1 animator lasting 200 ms; each frame calls updateOnAnimation. Ending turns a
     * transitional status (3 or 4) into its settled one (1 or 2) and redraws. Any other status is
     * left as it is, so an animation that is still running after a direct setOn does not overwrite
     * it.
     */
    fun initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 200
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { animation: ValueAnimator ->
                updateOnAnimation(
                    this@HikSwitchButton, animation
                )
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    when (status) {
                        3 -> {
                            status = 1
                            invalidate()
                        }
                        4 -> {
                            status = 2
                            invalidate()
                        }
                        else -> {
                        }
                    }
                }

                // Cancelling settles the status the same way, so a transition cut short still
                // leaves a final on or off state.
                override fun onAnimationCancel(animation: Animator) {
                    when (status) {
                        3 -> {
                            status = 1
                            invalidate()
                        }
                        4 -> {
                            status = 2
                            invalidate()
                        }
                        else -> {
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    /**
     * True only once the switch has settled on; while it animates toward on (status 3) this is
     * false.
     */
    val isOn: Boolean
        get() = status == 1



    /**
     * Without animation the status jumps directly and geometry is recomputed from measuredWidth
     * and measuredHeight. Before the first measure these are 0, and onSizeChanged later lays the
     * view out again at its real size.
     */
    fun setOn(on: Boolean, animate: Boolean = false) {
        if (animate) {
            animateSwitch(on)
        } else {
            status = if (on) 1 else 2
            layoutSwitch(measuredWidth, measuredHeight)
            invalidate()
        }
    }

    /**
     * Starts a transition only from the opposite settled state: on from 2, off from 1. A call made
     * mid-animation, or while already in the target state, does nothing.
     */
    fun animateSwitch(on: Boolean) {
        if (status == 2 && on) {
            // Status is set before start so the first update frame already sees 3 and moves the on
            // overlay.
            status = 3
            if (animator == null) {
                initAnimator()
            }
            animator?.start()
        } else if (status == 1 && !on) {
            status = 4
            if (animator == null) {
                initAnimator()
            }
            animator?.start()
        }
    }

    /**
     * Example with no padding, w=120, h=40 and border 4: contentWidth 120, trackHeight 40, margin
     * 40, textOnX 40, textOffX 80, thumbRadius 16, thumb x 100 when on or 20 when off, and y 20.
     */
    fun layoutSwitch(w: Int, h: Int) {
        val fontMetrics = textPaint.fontMetrics
        // Adding half the negative top and subtracting half the bottom centers the glyph box. For
        // h=40, top=-20 and bottom=4 the baseline is 20+10-2=28. h/2 is integer division.
        textBaseline = h / 2 - fontMetrics.top / 2f - fontMetrics.bottom / 2f

        contentWidth = w - paddingLeft - paddingRight
        trackHeight = h - paddingTop - paddingBottom

        val margin = (contentWidth - trackHeight) / 2

        textOnX = (paddingLeft + margin).toFloat()

        textOffX = (paddingLeft + (contentWidth + trackHeight) / 2).toFloat()

        // A track narrower than three times its height is only logged; layout continues anyway.
        if (trackHeight * 3 > contentWidth) {
            Logger2.logInfo("HikSwitchButton", "height is too small !!!")
        }

        thumbRadius = trackHeight / 2 - borderWidth
        trackRect = RectF(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (paddingLeft + contentWidth).toFloat(),
            (paddingTop + trackHeight).toFloat()
        )

        // Thumb x follows the settled status; for 3 or 4 only y is reset, and x keeps the value
        // the animation last wrote.
        if (status == 1) {
            thumbCenter.x = (w - paddingRight - borderWidth - thumbRadius).toFloat()
            thumbCenter.y = (h / 2).toFloat()
        } else if (status == 2) {
            thumbCenter.x = (paddingLeft + borderWidth + thumbRadius).toFloat()
            thumbCenter.y = (h / 2).toFloat()
        } else {
            thumbCenter.y = (h / 2).toFloat()
        }

    }

    /**
     * Cancelling fires onAnimationCancel, which settles status. The animator is then dropped and
     * rebuilt on the next animateSwitch, while an idle animator is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }

    /**
     * During a transition the base track keeps the color of the state being left: the off color
     * while turning on (3) and the on color while turning off (4). The overlay in the target color
     * then covers the part swept so far.
     */
    override fun onDraw(canvas: Canvas?) {
        //绘制底层实心颜色
        super.onDraw(canvas)
        if (status == 1 || status == 4) {
            paint.color = onColor
        } else {
            paint.color = offColor
        }
        canvas?.drawRoundRect(
            trackRect,
            (trackHeight / 2).toFloat(), (trackHeight / 2).toFloat(), paint
        )

        if (status == 3) {
            if (status == 3) {
                paint.color = onColor
                //动画运行就绘制运行区域的背景
                canvas?.drawRoundRect(
                    transitionOnRect,
                    (trackHeight / 2).toFloat(), (trackHeight / 2).toFloat(), paint
                )
            }
        } else if (status == 4) {
            if (status == 4) {
                paint.color = offColor
                //动画运行就绘制运行区域的背景
                canvas?.drawRoundRect(
                    transitionOffRect,
                    (trackHeight / 2).toFloat(), (trackHeight / 2).toFloat(), paint
                )
            }
        }

        when {
            // Text appears only in settled states, so it is hidden while a transition runs.
            status == 1 && !textOn.isNullOrBlank() -> {
                //打开文字
                canvas?.drawText(
                    textOn!!,
                    textOnX, textBaseline, textPaint
                )
            }
            status == 2 && !textOff.isNullOrBlank() -> {
                //关闭文字
                canvas?.drawText(
                    textOff!!,
                    textOffX, textBaseline, textPaint
                )
            }
        }

        // The thumb is drawn last so it sits over the track and the overlay.
        paint.color = Color.WHITE
        canvas?.drawCircle(
            thumbCenter.x, thumbCenter.y, thumbRadius.toFloat(), paint
        )
    }

    /**
     * Every size change recomputes geometry, which also covers a setOn call made before
     * measurement.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger2.logDebug("HikSwitchButton", "onSizeChanged")
        layoutSwitch(w, h)
        invalidate()
    }


    /**
     * Example with no padding, width 120, track height 40, border 4 and radius 16. Turning on at
     * fraction 0.5, the overlay's right edge is 40*0.5+40=60 and the thumb x is 60-4-16=40, so the
     * thumb travels from 20 at fraction 0 to 100 at 1. Turning off mirrors this: the overlay's
     * left edge goes from 80 to 0 and the thumb x from 100 to 20.
     */
    private fun updateOnAnimation(
        hikSwitchButton: HikSwitchButton,
        animation: ValueAnimator
    ) {
        hikSwitchButton.animFraction = animation.animatedValue as Float
        Logger2.logDebug(
            "HikSwitchButton", "animateValue:"
                    + hikSwitchButton.animFraction
        )
        if (hikSwitchButton.status == 3) {
            hikSwitchButton.transitionOnRect.left = hikSwitchButton.paddingLeft.toFloat()
            hikSwitchButton.transitionOnRect.top = hikSwitchButton.paddingTop.toFloat()
            hikSwitchButton.transitionOnRect.right = (hikSwitchButton.paddingLeft +
                    (hikSwitchButton.measuredWidth - hikSwitchButton.paddingLeft - hikSwitchButton.paddingRight
                            - hikSwitchButton.trackHeight) * hikSwitchButton.animFraction
                    + hikSwitchButton.trackHeight)
            hikSwitchButton.transitionOnRect.bottom = (hikSwitchButton.measuredHeight
                    - hikSwitchButton.paddingBottom).toFloat()
            hikSwitchButton.thumbCenter.x = hikSwitchButton.transitionOnRect.right -
                    hikSwitchButton.borderWidth - hikSwitchButton.thumbRadius
            Logger2.logDebug(
                "HikSwitchButton",
                "onPathRoundRect:" + hikSwitchButton.transitionOnRect
            )
        } else if (hikSwitchButton.status == 4) {
            hikSwitchButton.transitionOffRect.left = (
                    (hikSwitchButton.measuredWidth - hikSwitchButton.paddingLeft
                            - hikSwitchButton.paddingRight - hikSwitchButton.trackHeight)
                            * (1 - hikSwitchButton.animFraction) + hikSwitchButton.paddingLeft)
            hikSwitchButton.transitionOffRect.right = (hikSwitchButton.measuredWidth
                    - hikSwitchButton.paddingRight).toFloat()
            hikSwitchButton.transitionOffRect.top = hikSwitchButton.paddingTop
                .toFloat()
            hikSwitchButton.transitionOffRect.bottom = (hikSwitchButton.measuredHeight
                    - hikSwitchButton.paddingBottom).toFloat()

            hikSwitchButton.thumbCenter.x = (hikSwitchButton.transitionOffRect.left +
                    hikSwitchButton.borderWidth + hikSwitchButton.thumbRadius)
            Logger2.logDebug(
                "HikSwitchButton",
                "onPathRoundRect:" + hikSwitchButton.transitionOffRect
            )
        }
        // Requests a redraw on every frame so onDraw picks up the new overlay and thumb position.
        hikSwitchButton.postInvalidate()
    }


}

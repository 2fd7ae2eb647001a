/*
 * Draws a horizontal track with evenly spaced tick marks, a filled part up to a round thumb, and a
 * black bubble above the thumb that shows a text label, and lets the user drag the thumb between
 * firstNumber and firstNumber + numCount. Callers set the range, the value and the label through
 * the public setters, and the setters that move the thumb go through placeThumb, which turns the
 * value into a pixel position. slideDistance, perWidth and lastLocation are shared by drawing,
 * sizing and touch handling. onDraw reads them, onSizeChanged rescales them, and a drag writes
 * them after snapping the thumb to the nearest tick and reporting the new value to the listeners.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import unnamed.AppUtils
import unnamed.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Description : 气泡进度条
 */
class BubbleScaleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var TAG = "BubbleScaleProgress"

    /**
     * Track thickness. The track is drawn as a pill whose corner radius is half of this.
     */
    private var barHeight = AppUtils.dpToPxFloat(4f, context)

    /**
     * Number of steps between the first and last value. init always replaces this initializer with
     * the attribute, whose default is 0.
     */
    private var numCount = 100

    private var firstNumber: Int = 0

    /**
     * Number of intervals between tick marks. The ticks, and the positions a drag can snap to, sit
     * every numCount / scaleCount steps.
     */
    private var scaleCount = 5

    /**
     * Radius of the inner thumb circle. The outer circle uses startPadding as its radius.
     */
    private var thumbRadius = AppUtils.dpToPxFloat(5f, context)

    /**
     * Base spacing unit. It offsets the canvas, is the outer thumb radius, sets the bar's vertical
     * center, and nine of it make the view's height.
     */
    private var startPadding = AppUtils.dpToPxFloat(8f, context)

    private var lineBackgroundColor = Color.WHITE

    private var slideColor = Color.WHITE


    private var outCircleColor = Color.WHITE

    private lateinit var backgroundPaint: Paint

    private lateinit var slidePaint: Paint

    private lateinit var textPaint: Paint

    private lateinit var thumbPaint: Paint

    private lateinit var outCirclePaint: Paint

    //敏感度参数
    private var currentNumber = 1

    /**
     * Value currently shown. setSensitityNum sets it even when the value is out of range, and a
     * drag sets it to the snapped value. currentNumber is changed only by setSensitityNum, and
     * setNumberRange checks currentNumber.
     */
    private var mSensityNum = 0

    /**
     * Label drawn in the bubble. Its measured bounds set the bubble size on every draw.
     */
    private var sensitivityLevelText = ""

    //是否在拖动
    private var isDrag = false

    /**
     * Read once at construction, so later padding changes are not picked up.
     */
    private var paddingStart = 0f

    private var paddingEnd = 0f

    //每一段的宽度
    private var perWidth = 0f

    /**
     * Thumb center x in the translated canvas. It is startPadding + paddingStart at the first
     * value, plus perWidth for each step above it, and it stays 0 until placeThumb, onDraw or a
     * drag sets it.
     */
    private var slideDistance = 0f


    private var customTextSize = 16f

    //平面view的布局方向
    private var layoutDirection = View.LAYOUT_DIRECTION_LTR

    //上一次的位置
    private var lastLocation = 0f


    //画气泡的路径
    private lateinit var bubblePaint: Paint
    private lateinit var scalePaint: Paint
    private lateinit var bubblePath: Path
    private lateinit var textBounds: Rect
    /**
     * Gap between y 0, the top of the outer thumb circle, and the bubble's arrow tip.
     */
    private var bubbleOffset = AppUtils.dpToPxFloat(7f, context)
    private var arrowSize = AppUtils.dpToPxFloat(6f, context)
    /**
     * Initial values only. onDraw recomputes width and height from the label bounds plus 8dp.
     */
    private var bubbleWidth = AppUtils.dpToPxFloat(32f, context)
    private var bubbleHeight = AppUtils.dpToPxFloat(24f, context)
    private var bubbleRadius = AppUtils.dpToPxFloat(4f, context)

    //刻度线的高度
    private var scaleLineY = AppUtils.dpToPxFloat(1.5f, context)
    private var scaleLineLength = AppUtils.dpToPxFloat(4f, context)

    /**
     * Holds two line segments of four floats per tick, so it needs (scaleCount + 1) * 8 entries.
     * setScaleCount reallocates it.
     */
    private var linePoints: FloatArray? = null

    init {
        // numCount, firstNumber and the track color fall back to 0 here, so without a numCount
        // attribute the range has zero steps.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomProgressBar,
            defStyleAttr, 0
        )
        numCount = typedArray.getInteger(R.styleable.CustomProgressBar_numCount, 0)

        firstNumber = typedArray.getInteger(R.styleable.CustomProgressBar_firstNumber, 0)

        lineBackgroundColor =
            typedArray.getInteger(R.styleable.CustomProgressBar_lineBackgroundColor, 0)

        outCircleColor =
            typedArray.getInteger(R.styleable.CustomProgressBar_outCircleColor, Color.WHITE)

        slideColor =
            typedArray.getInteger(R.styleable.CustomProgressBar_slideColor, Color.WHITE)

        customTextSize = typedArray.getFloat(R.styleable.CustomProgressBar_customTextSize, 16f)

        scaleCount = typedArray.getInteger(R.styleable.CustomProgressBar_scaleCount, 5)

        sensitivityLevelText = context.getString(R.string.detection_sensitity_low)


        paddingStart = getPaddingStart().toFloat()
        paddingEnd = getPaddingEnd().toFloat()

        // Allocated after scaleCount is read, so its size matches the tick count.
        linePoints = FloatArray((scaleCount + 1) * 8)

        val direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        layoutDirection = direction
        Log.d(TAG, "当前国家方向是: ${direction}")
        typedArray.recycle()
        backgroundPaint = Paint()
        backgroundPaint.color = lineBackgroundColor
        slidePaint = Paint()
        slidePaint.color = slideColor
        textPaint = Paint()
        textPaint.textAlign = Paint.Align.CENTER
        // customTextSize is treated as dp, so the default 16 gives 16dp text.
        textPaint.textSize = AppUtils.dpToPxFloat(customTextSize, context)
        textPaint.color = Color.WHITE

        thumbPaint = Paint()
        thumbPaint.setColor(slideColor)

        outCirclePaint =Paint()
        outCirclePaint.color = outCircleColor

        bubblePaint = Paint()
        //设置线条的样式
        bubblePaint.strokeCap = Paint.Cap.ROUND
        //设置线条的连接方式
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.strokeJoin = Paint.Join.ROUND
        // The bubble fill is always black, and no attribute changes it.
        run { bubblePaint.color = Color.BLACK }

        bubblePath = Path()
        textBounds = Rect()

        //刻度尺
        scalePaint = Paint()
        scalePaint.style = Paint.Style.STROKE
        scalePaint.strokeCap = Paint.Cap.ROUND
        scalePaint.strokeWidth = AppUtils.dpToPxFloat(1f, context)
        scalePaint.color = lineBackgroundColor

    }

    //设置可选数值的范围
    fun setNumberRange(firstNumberNew: Int, maxNum: Int) {
        // The whole call is ignored unless the current number lies in
        // firstNumberNew..maxNum. The new step count is maxNum - firstNumberNew;
        // for example, 1 and 10 give 9.
        if (currentNumber in firstNumberNew..maxNum){
            firstNumber = firstNumberNew
            numCount = maxNum - firstNumberNew
            placeThumb()
        }

    }

    // Recomputes the step width from the measured width and moves the thumb to currentNumber.
    // Before layout measuredWidth is 0, so perWidth is not positive and onDraw recomputes it.
    private fun placeThumb() {
        perWidth = ((measuredWidth.toFloat() - 2 * 2 * startPadding - paddingStart - paddingEnd) / numCount)
        slideDistance = ((currentNumber - firstNumber) * perWidth) + startPadding + paddingStart
        lastLocation = slideDistance
        invalidate()
    }


    //解决和嵌套父View的滑动冲突
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A press and moves ask the direct parent, and through it every ancestor, not to
            // intercept; release or cancel allows it again. This keeps nested scrolling
            // containers from taking horizontal drags.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Everything below is drawn relative to (startPadding, 6 * startPadding). In this space y
        // 0 is the top of the outer thumb circle, the bar is centered at startPadding, and the
        // bubble and text sit at negative y above it.
        canvas.translate(startPadding, 6 * startPadding)

        textPaint.measureText(sensitivityLevelText)


        //背景
        if (perWidth <= 0) {
            Log.d(TAG, "mPerWidth<0了")
            // Fallback for when no setter has positioned the thumb yet: step width and thumb
            // position come from the current measured width. Unlike placeThumb, this width does
            // not subtract paddingEnd.
            perWidth = (measuredWidth - 2 * 2 * startPadding - paddingStart) / numCount
            slideDistance = perWidth * (currentNumber - firstNumber) + startPadding + paddingStart
        }
        // Full track from the first value to the last, with rounded ends. The filled part is drawn
        // over it at the end of onDraw.
        canvas.drawRoundRect(
            startPadding + paddingStart,
            startPadding - (barHeight / 2),
            startPadding + paddingStart + numCount * perWidth,
            startPadding + barHeight / 2,
            barHeight / 2,
            barHeight / 2,
            backgroundPaint
        )

        val x = slideDistance
        val y = 0F
        val radius = thumbRadius


        textPaint.getTextBounds(sensitivityLevelText, 0, sensitivityLevelText.length, textBounds)
        // Bubble size follows the label: its text bounds plus 8dp in each direction.
        bubbleWidth = textBounds.width().toFloat() + AppUtils.dpToPxFloat(8f, context)
        bubbleHeight = textBounds.height().toFloat() + AppUtils.dpToPxFloat(8f, context)

        Log.d("jsmith", "mBubbleRectWidth: ${bubbleWidth / 3.5}")

        val textX: Float
        // A bubble wider than 56dp is shifted so that one edge sits 28dp from the thumb. For
        // example, an 80dp bubble at firstNumber gets textX = x + 40 - 28 = x + 12dp, which puts
        // its left edge at x - 28dp. The first branch applies only when mSensityNum exceeds
        // numCount.
        if (bubbleWidth > AppUtils.dpToPxInt(56f) && mSensityNum > numCount) {
            textX = x - (bubbleWidth / 2) + AppUtils.dpToPx(56f) / 2
        } else if (bubbleWidth > AppUtils.dpToPxInt(56f) && mSensityNum == firstNumber) {
            textX = x + (bubbleWidth / 2) - AppUtils.dpToPx(56f) / 2
        } else {
            textX = x
        }

        // 绘制气泡背景
        bubblePath.reset()
        // 将画笔移动到箭头尖端
        bubblePath.moveTo(x, y - bubbleOffset)
        // Triangle arrow with its tip bubbleOffset above y 0 and its base arrowSize higher and 2 *
        // arrowSize wide.
        bubblePath.lineTo(x + arrowSize, y - bubbleOffset - arrowSize)
        bubblePath.lineTo(x - arrowSize, y - bubbleOffset - arrowSize)
        bubblePath.close()
        // The rounded body ends at the arrow base and reaches up to 2 * startPadding +
        // bubbleHeight above y 0. With the dp defaults it is bubbleHeight + 3dp tall.
        bubblePath.addRoundRect(
            RectF(
                textX - (bubbleWidth / 2),
                y - startPadding * 2 - bubbleHeight,
                textX + (bubbleWidth / 2),
                y - bubbleOffset - arrowSize
            ), bubbleRadius, bubbleRadius, Path.Direction.CW
        )
        canvas.drawPath(bubblePath, bubblePaint)



        // The scaleCount + 1 ticks include both ends, and tick i sits at i * numCount / scaleCount
        // steps. For example, numCount 100, scaleCount 5 and perWidth 3 put a tick every 60px.
        val scales = scaleCount + 1
        val points = linePoints
        (0 until scales).forEach {
                points?.set((it * 8) + 0, numCount.toFloat() / scaleCount * it * perWidth + startPadding + paddingStart)
                // The first segment of each tick runs below the bar and the second (indices 4 to
                // 7) above it. With the defaults the lower one spans 14.5dp to 17.5dp and the
                // upper one 1.5dp to -2.5dp.
                points?.set((it * 8) + 1, startPadding + thumbRadius + scaleLineY)
                points?.set((it * 8) + 2, numCount.toFloat() / scaleCount * it * perWidth + startPadding + paddingStart)
                points?.set((it * 8) + 3, startPadding + barHeight + scaleLineY + scaleLineLength)
                points?.set((it * 8) + 4, numCount.toFloat() / scaleCount * it * perWidth + startPadding + paddingStart)
                points?.set((it * 8) + 5, scaleLineY)
                points?.set((it * 8) + 6, numCount.toFloat() / scaleCount * it * perWidth + startPadding + paddingStart)
                points?.set((it * 8) + 7, scaleLineY - scaleLineLength)
        }

        canvas.drawLines(points!!, scalePaint)

        //文字

        canvas.drawText(
            sensitivityLevelText,
            textX,
            -2 * startPadding - AppUtils.dpToPxFloat(4f, context),
            textPaint
        )


        //外圆
        canvas.drawCircle(
            x,
            y + startPadding,
            startPadding,
            outCirclePaint
        )
        //滑块中圆
        canvas.drawCircle(
            x,
            y + startPadding,
            radius,
            thumbPaint
        )

        //画滑动值
        if (slideDistance > startPadding * 2 + paddingStart) {
            // The filled part runs from the track start to the left edge of the outer thumb
            // circle. It is drawn only when that edge lies right of the start, which means the
            // thumb is more than one outer radius past the first value.
            canvas.drawRoundRect(
                startPadding + paddingStart,
                startPadding - (barHeight / 2),
                x - startPadding,
                startPadding + barHeight / 2,
                barHeight / 2,
                barHeight / 2,
                slidePaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Height is fixed at nine startPaddings (72dp with the defaults), rounded to the nearest
        // pixel. The width is the size the parent offers, whatever the measure mode.
        val height = (startPadding * 9 + 0.5).toInt()
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the thumb on the same step when the width changes, and is skipped until perWidth
        // has been computed. For example, perWidth 3 with the thumb 30px past the start is 10
        // steps, so a new perWidth of 4 puts the thumb 40px past the start.
        if (perWidth > 0 && w != oldw) {
            val steps = (slideDistance - startPadding - paddingStart) / perWidth
            perWidth = (w - 2 * 2 * startPadding - paddingStart) / numCount
            slideDistance = steps * perWidth + startPadding + paddingStart
            lastLocation = slideDistance
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //判断按下的位置
                Log.d(TAG, "mLastLocation: ${lastLocation}")
                // Despite its name, y holds the touch x shifted by translationX.
                val y = event.x + translationX
                val lastX = lastLocation + startPadding
                // A press counts as a drag only when it lands within the outer thumb radius plus
                // 6dp on either side of lastLocation. Otherwise moves are ignored until the next
                // press.
                if (y < lastX + AppUtils.dpToPxFloat(6f, context) && event.x + translationX > lastLocation - startPadding - AppUtils.dpToPxFloat(
                        6f,
                        context
                    )
                ) {
                    isDrag = true
                } else {
                    isDrag = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDrag) {
                    val movePosition = event.x + translationX
                    // The raw position is stored before the bounds check, so a move outside the
                    // track returns false without redrawing.
                    slideDistance = movePosition
                    //如果处于边界则返回
                    if (movePosition < startPadding + paddingStart || movePosition > startPadding + numCount * perWidth + paddingStart) return false
                    // 值跳变的距离
                    val canMoveDistance = perWidth
                    // A move smaller than half a step from the last accepted position does
                    // nothing, so lastLocation changes only on an accepted move.
                    if (abs(movePosition - lastLocation) > (canMoveDistance * 0.5)) {
                        if (slideDistance < startPadding + paddingStart) {
                            slideDistance = startPadding + paddingStart
                        }
                        if (slideDistance > startPadding + numCount * perWidth + paddingStart) {
                            slideDistance =
                                startPadding + numCount * perWidth + paddingStart
                        }
                        // Snaps to the nearest tick, not the nearest step. With ticks every 60px,
                        // an offset of 100 leaves 40, at least half of 60, so the thumb goes to
                        // 120. An offset of 80 leaves 20 and goes back to 60.
                        val moveMod =
                            (slideDistance - startPadding - paddingStart) % (numCount.toFloat() / scaleCount * perWidth)
                        //取模
                        if (moveMod < numCount.toFloat() / scaleCount * perWidth * 0.5) {
                            slideDistance -= moveMod
                        } else {
                            slideDistance =
                                slideDistance - moveMod + numCount.toFloat() / scaleCount * perWidth
                        }

                        // Near the start this reports firstNumber. Otherwise the loop below
                        // reports firstNumber + i + 1 for the step that contains the position. A
                        // position exactly on a step boundary reports the step that ends there.
                        if (slideDistance < numCount.toFloat() / scaleCount * perWidth * 0.5) {
                            slideNumListener?.onSlideNumChanged(firstNumber)
                        }

                        (0 until numCount).forEach {
                            if (slideDistance > (it) * perWidth + startPadding + paddingStart && slideDistance <= (it + 1) * perWidth + startPadding + paddingStart) {
                                slideNumListener?.onSlideNumChanged(firstNumber+it+1)
                            }
                        }
                        mSensityNum = firstNumber
                        // Value is floor(offset / perWidth + firstNumber). For example, an offset
                        // of 67.2 with a perWidth of 3.36 gives 21 when firstNumber is 1. This
                        // overwrites the assignment just above it.
                        mSensityNum =
                            floor((slideDistance - startPadding - paddingStart) / perWidth + firstNumber).toInt()
                        // Reports the snapped value on each accepted move, after the
                        // SlideNumListener calls above.
                        currentNumListener?.onCurrentNumChanged(mSensityNum)
                        Log.d(TAG, "mDistanceSlide: ${slideDistance}")
                        // The snapped position becomes the reference for the half-step threshold
                        // and for the next press's hit test.
                        lastLocation = slideDistance
                        invalidate()
                    }
                }
            }
        }

        // Every other event is consumed, including a press away from the thumb.
        return true
    }


    // 用户选择的值
    interface CurrentNumListener {
        /**
         * Called with mSensityNum after each accepted drag move. Only one listener is kept, and
         * setting a new one replaces the old.
         */
        fun onCurrentNumChanged(num: Int)
    }

    fun setCurrentNumListener(listener: CurrentNumListener) {
        this.currentNumListener = listener
    }


    // 实时滑动的值
    interface SlideNumListener {
        /**
         * Called during an accepted drag move with a value derived from the snapped position,
         * alongside CurrentNumListener.
         */
        fun onSlideNumChanged(num: Int)
    }

    /**
     * Reallocates the tick buffer to the new count. The thumb position and perWidth stay as they
     * are, and only the ticks and snapping use the new count.
     */
    fun setScaleCount(scaleCount: Int) {
        this.scaleCount = scaleCount
        linePoints = FloatArray((scaleCount + 1) * 8)
        invalidate()
    }

    fun setSlideNumListener(listener: SlideNumListener) {
        this.slideNumListener = listener
    }

    private var currentNumListener: CurrentNumListener? = null
    private var slideNumListener: SlideNumListener? = null

    //设置敏感值
    fun setSensitityLevelStr(mSensitityLevelStr: String?) {
        // A null label throws NullPointerException here. A longer label widens the bubble on the
        // next draw.
        this.sensitivityLevelText = mSensitityLevelStr!!
        invalidate()
    }

    //设置敏感值数值
    fun setSensitityNum(sensitityNum: Int) {
        // Stored before the range check, so even an out-of-range value changes which bubble shift
        // onDraw picks.
        mSensityNum = sensitityNum
        // Out-of-range values are stored but do not move the thumb.
        if (mSensityNum in firstNumber..(firstNumber + numCount)) {
            currentNumber = mSensityNum
            placeThumb()
        }

    }


}

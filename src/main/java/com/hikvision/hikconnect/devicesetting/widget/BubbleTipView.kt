/*
 * Draws a black speech bubble behind a text view's text: a rounded rectangle filling the view
 * except for a strip at the bottom, with a triangular arrow pointing down to the bottom edge.
 * onSizeChanged records the size and puts the arrow tip on the bottom edge, at a horizontal spot
 * chosen by the orientation attribute. onDraw then builds the path from those values and lets the
 * text view draw its text on top.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.hikvision.hikconnect.devicesetting.model.BubbleOrientionEnum
import unnamed.AppUtils
import unnamed.R

class BubbleTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    private val TAG = "BubbleTipView"

    private var bubblePaint = Paint()

    //画的小箭头尖尖的点,参照view所处的坐标系
    private var arrowX = 0F

    private var arrowY = 0F
    /**
     * Both the arrow's height and half its base width. The body stops this far above the bottom
     * edge.
     */
    private var arrowSize = AppUtils.dpToPx(8F)

    /**
     * rightMargin and leftMargin are offsets from the view's edges that place the arrow, not
     * layout margins.
     */
    private var rightMargin = AppUtils.dpToPx(12F)
    private var bottomMargin = AppUtils.dpToPx(12F)
    private var topMargin = AppUtils.dpToPx(12F)
    private var leftMargin = AppUtils.dpToPx(12F)

    private var cornerRadius = AppUtils.dpToPx(5f)


    //对应 BubbleOrientionEnum
    private var orientation = BubbleOrientionEnum.LEFT_BOTTOM.value

    private var textWidth = 0

    private var textHeight = 0

    private var viewWidth = 0

    private var viewHeight = 0


    //画气泡的路径
    private var textBounds = Rect()
    private var bubblePath = Path()
    private var bubbleRect: RectF? = null

    init {
        //从xml中获取属性
        context.obtainStyledAttributes(attrs, R.styleable.BubbleTipView).apply {
            // The attribute default RIGHT_BOTTOM replaces the field's LEFT_BOTTOM initializer.
            orientation = getInt(
                R.styleable.BubbleTipView_BubbleTipView_Orientation,
                BubbleOrientionEnum.RIGHT_BOTTOM.value
            )
            recycle()
        }
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = Color.BLACK
        bubblePaint.strokeCap = Paint.Cap.ROUND
        bubblePaint.strokeJoin = Paint.Join.ROUND
    }


    override fun onDraw(canvas: Canvas) {
        // 绘制气泡背景
        bubblePath.reset()
        // 将画笔移动到箭头尖端
        bubblePath.moveTo(arrowX, arrowY)
        // The tip is at (arrowX, arrowY) on the bottom edge, and the base, arrowSize higher and 2
        // * arrowSize wide, meets the body's bottom.
        bubblePath.lineTo(arrowX + arrowSize, arrowY - arrowSize)
        bubblePath.lineTo(arrowX - arrowSize, arrowY - arrowSize)
        bubblePath.close()
        bubbleRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight - arrowSize)
        bubblePath.addRoundRect(
            bubbleRect!!, cornerRadius, cornerRadius, Path.Direction.CW
        )
        canvas.drawPath(bubblePath, bubblePaint)
        // The bubble is painted first, so the text drawn by super appears on top of it.
        super.onDraw(canvas)
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Records text bounds after the normal measurement, leaving the measured size unchanged.
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        textWidth = textBounds.width()
        textHeight = textBounds.height()
        Log.d(TAG, "textWidth: ${textWidth}")
        Log.d(TAG, "textHeight: ${textHeight}")
        Log.d(TAG, "measuredWidth: ${measuredWidth}")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // The arrow tip sits on the view's bottom edge.
        arrowY = h.toFloat()
        // CENTER_BOTTOM, RIGHT_BOTTOM and LEFT_BOTTOM set arrowX. Other orientations keep the
        // previous value, which starts at 0. Right example: width 200px at density 2 gives
        // 200 - 24 - 16 = 160px.
        if(orientation == BubbleOrientionEnum.CENTER_BOTTOM.value){
            arrowX = viewWidth /2.0F
        }else if (orientation == BubbleOrientionEnum.RIGHT_BOTTOM.value){
            arrowX = viewWidth - rightMargin - arrowSize
        }else if (orientation == BubbleOrientionEnum.LEFT_BOTTOM.value){
            arrowX = leftMargin + arrowSize
        }
        Log.d(TAG, "viewWidth: ${viewWidth}")
        Log.d(TAG, "viewHeight: ${viewHeight}")
    }
}
